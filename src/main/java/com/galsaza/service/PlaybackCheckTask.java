/*
 * Timer task that, in a single run, checks the controller's play state five times one second apart
 * and re-queries position and media info while playback looks stopped or unstarted.
 */
package com.galsaza.service;

import android.util.Log;

import com.galsaza.device.DeviceState;

import java.util.TimerTask;

class PlaybackCheckTask extends TimerTask {
	final UpnpPlayController player;
	
	final int maxChecks;
	
	int checkIndex;

	PlaybackCheckTask(UpnpPlayController player) {
		this.player = player;
		
		maxChecks = 5;
		checkIndex = 0; 
	}

	@Override
	public void run() {
	    // run does not reset checkIndex, so a second run of the same instance returns at once; one
	    // run lasts about five seconds.
	    while(checkIndex < maxChecks){
	    	if (this.player.deviceInfo != null) {
	            DeviceState playerStatus = this.player.deviceInfo.playerStatus;
	    		// Triggers on STOPPED, a zero tick, or a track position of 10 or less; for example
	    		// position 8 while PLAYING still triggers.
	    		if (playerStatus.getPlayStatus().equals("STOPPED") || playerStatus.getTickTime() == 0
					|| playerStatus.getTrackPosition() <= 10) {
	    			Log.v("PlayQueue", "playqueue status DlnaTotalTime=" + playerStatus.getTrackPosition());
	    			this.player.stopTimers();
	    			this.player.getPositionInfo();
	    			this.player.getMediaInfo();
	    		}
	    	}
	    	
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// An interrupt is printed and the loop goes on with the next check.
				e.printStackTrace();
			}
			
			checkIndex++;
	    }
	    
	    
	}
}
