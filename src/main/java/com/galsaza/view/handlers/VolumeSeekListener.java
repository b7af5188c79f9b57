/*
 * Volume seek-bar listener that applies the slider value when the user lets go. A device whose
 * pendSlave is "master" sends the value to each slave DeviceCache lists under its uuid, then to
 * itself. Any other device is set only outside offline mode. Each device that gets the value
 * records it as a user-set volume.
 */
package com.galsaza.view.handlers;

import android.widget.SeekBar;

import java.util.List;

import com.galsaza.command.MultiroomApi;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.service.DeviceCache;
import com.galsaza.service.UpnpPlayController;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final PlayControlFragment owner;
	private int startProgress;
	VolumeSeekListener(PlayControlFragment owner) {
		this.owner = owner;
		this.startProgress = 0;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		startProgress = seekBar.getProgress();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int perProgress = owner.volumeSeekBar.getProgress();
		DeviceItem deviceItem = WAApplication.instance.selectedDevice;
		if (deviceItem != null) {
			UpnpPlayController controller = WAApplication.instance.getServiceListener();
			if (deviceItem.pendSlave.equals("master")){
				// Slaves are set one at a time, in list order, before the master. An empty list
				// leaves only the master's own update.
				List<DeviceItem> slaves = DeviceCache.getInstance().getDevicesByParent(deviceItem.uuid);
				for (DeviceItem slave :slaves ){
					MultiroomApi.setSlaveVolume(deviceItem,slave, perProgress);
					slave.playerStatus.setVolumeByUser(perProgress);
				}

				// A null controller skips the device command, but the local volume is still
				// recorded.
				if (controller != null) {
					controller.setVolume(perProgress);
				}
				deviceItem.playerStatus.setVolumeByUser(perProgress);
			}else	if (!WAApplication.instance.offlineMode) {
				if (controller != null) {
					controller.setVolume(perProgress);
				}
				deviceItem.playerStatus.setVolumeByUser(perProgress);
			}
		}
	}
}
