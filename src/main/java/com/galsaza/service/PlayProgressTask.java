/*
 * Timer task that advances a local playback tick for the controller's device by one per run while
 * it plays.
 */
package com.galsaza.service;

import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceState;

import java.util.TimerTask;

class PlayProgressTask extends TimerTask
{
	final UpnpPlayController player;
	
    PlayProgressTask(UpnpPlayController player)
    {
		this.player = player;
    }

    @Override
    public void run()
    {
        // Ticks only when the controller is not stopped and its uuid matches
        // WAApplication.instance.pendingMessage; example: tick 119 with track position 120 becomes
        // 120, and further runs leave it there.
        if ((!this.player.stopped) && (this.player.deviceInfo.uuid.equals(WAApplication.instance.pendingMessage)))
        {
            DeviceState playerStatus = this.player.deviceInfo.playerStatus;
	 
	    	if ( (playerStatus.getTickTime() < playerStatus.getTrackPosition()) && playerStatus.getPlayStatus().equals("PLAYING"))
	     	{
	    		playerStatus.setTickTime(playerStatus.getTickTime() + 1L);
	     	}		
        }
    }
}
