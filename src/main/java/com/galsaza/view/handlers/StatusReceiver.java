/*
 * Broadcast receiver that routes device-state broadcasts to the owner fragment by action string.
 * The volume-bar-hide action is handled before any device lookup. Every other action needs a
 * current DeviceState, refreshes the control states, then dispatches. Actions other than the
 * medium, alias and full-refresh ones also run onSourceChanged before their own update.
 */
package com.galsaza.view.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galsaza.device.DeviceState;

class StatusReceiver extends BroadcastReceiver {
	final PlayControlFragment owner;
	StatusReceiver(PlayControlFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Action strings are compared exactly, trailing spaces included, so senders must use the
		// same text.
		if (action.equals("play controller volume bar hide")){
			owner.hideHeader();
			return ;
		}

		DeviceState deviceState = owner.getCurrentDevice();
		// Without a current device, every other action is dropped after logging.
		if (deviceState == null){
			Log.e("vfrag","deviceInfoExt==>null ");
			return ;
		}

		// Control states are refreshed for every action that gets here, before the per-action
		// handling.
		PlayControlFragment.accessUpdateControlStates(owner, deviceState);

		if (action.equals("play medium update ")){
			owner.onSourceChanged(deviceState);
		}
		else if (action.equals("alias   update")){
			owner.updateTitle();
		}//别名刷新
		else if (action.equals("all status   update")){
			owner.refreshAll();
		}//设备其他信息全局刷新
		else {
			// An unknown action still gets this source-change handling as well as the control
			// refresh above.
			owner.onSourceChanged(deviceState);
			if (action.equals("volume update ")){
				owner.updateVolume(deviceState);
			}
			else if (action.equals("tracksource update ")){
				owner.updateSourceIcon(deviceState);
			}//更新歌曲来源
			else if (action.equals("total time update ")){
				// Total-time and tick-time broadcasts are handled the same way, by a seeker
				// refresh and then a rotation update.
				PlayControlFragment.accessUpdateTimeSeeker(owner, deviceState);
				owner.updateRotation();
			}//累计进度已更新
			else if (action.equals("tick time update ")){
				PlayControlFragment.accessUpdateTimeSeeker(owner, deviceState);
				owner.updateRotation();
			}//累计进度已更新
			else if (action.equals("play status update")){//播放状态已更新
				String status = deviceState.getPlayStatus();
				PlayControlFragment.accessUpdatePlayStatusIcon(owner, status);
			}
			else if (action.equals("play mode update ")){//播放模式已更新
				owner.updatePlayModeIcon(deviceState);
			}
			else if (action.equals("mute update ")){
			}
			else if (action.equals("channel update ")){
				int channel = deviceState.getChannel();
				PlayControlFragment.updateChannelBar(owner, channel);
			}
			else if (action.equals("album info update ")){//歌曲信息已更新
				// Track info and the favorite icon are updated before the cover is cached.
				owner.updateTrackInfo(deviceState);
				owner.updateFavoriteIcon(deviceState);
				owner.cacheTrackCover(deviceState);
			}
			else if (action.equals("album cover update ")){
				owner.refreshTrack(deviceState);
			}else ;
		}
	}
};
