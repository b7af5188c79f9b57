/*
 * Sends a device's new volume when the user releases the seek bar; changes during dragging are
 * ignored. Masters and online slaves get the value through the UPnP controller registered for
 * their uuid. Offline slaves get it through MultiroomApi, via the master found by their router
 * value, and the stored player status is updated afterwards.
 */
package com.galsaza.adapter;

import android.util.Log;
import android.widget.SeekBar;

import com.galsaza.app.WAApplication;
import com.galsaza.command.MultiroomApi;
import com.galsaza.device.DeviceItem;
import com.galsaza.service.DeviceCache;
import com.galsaza.service.DlnaProviderRegistry;
import com.galsaza.service.SlaveDeviceRegistry;
import com.galsaza.service.UpnpPlayController;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final SortDeviceAdapter group;
	final DeviceItem device;

	VolumeSeekListener(SortDeviceAdapter group, DeviceItem f1) {
		this.group = group;
		this.device = f1;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// volume seek
		int vol = seekBar.getProgress();

		String uuid = this.device.uuid;

		DeviceItem item = this.device;
		if (item != null) {
			Log.v("slaveVolume", "seekvol entry:" + item);
			if (item.pendSlave.equals("master")) {
				UpnpPlayController upc = DlnaProviderRegistry.getInstance()
						.get(uuid);
				if (upc != null) {
					upc.setVolume(vol);
				}
			} else if (item.pendSlave.equals("slave")) {
				if (!WAApplication.instance.offlineMode) {
					UpnpPlayController upc = DlnaProviderRegistry.getInstance()
							.get(uuid);
					if (upc != null) {
						upc.setVolume(vol);
					}
				} else {
					DeviceItem dt = SlaveDeviceRegistry.getInstance()
							.getDevice(item.router);
					Log.v("slaveVolume", "masterDev=" + dt);
					if (dt != null) {
						MultiroomApi.setSlaveVolume(dt, item, vol);
					}
				}

				// Slaves also update their DeviceCache copy, so both records hold the new volume.
				DeviceItem sdvice = DeviceCache.getInstance().getDevice(
						item.uuid);
				if (sdvice != null) {
					sdvice.playerStatus.setVolume(vol);
				}
			}

			// Runs even when no controller or master was found, and also for devices that are
			// neither master nor slave.
			item.playerStatus.setVolume(vol);
		}
	}
}
