/*
 * On click, advances a device's channel value and sends it to the device, then updates the stored
 * status and the row icon. Masters and online slaves are reached through the UPnP controller
 * registered for their uuid. Offline slaves go through MultiroomApi, using the master found by the
 * slave's router value.
 */
package com.galsaza.adapter;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.command.MultiroomApi;
import com.galsaza.device.DeviceItem;
import com.galsaza.service.DeviceCache;
import com.galsaza.service.DlnaProviderRegistry;
import com.galsaza.service.SlaveDeviceRegistry;
import com.galsaza.service.UpnpPlayController;

class RepeatModeClickListener implements View.OnClickListener {
	final SortDeviceAdapter group;
	final DeviceItem device;
	final SongItemHolder holder;

	RepeatModeClickListener(SortDeviceAdapter group, DeviceItem f1, SongItemHolder cf1) {
		this.group = group;
		this.device = f1;
		this.holder = cf1;
	}

	@Override
	public void onClick(View v) {
		// repat mode
		int playMode = 1;
		String uuid = this.device.uuid;

		DeviceItem item = this.device;
		if (item != null) {
			playMode = item.playerStatus.getChannel();

			// cycle 0 -> 1 -> 2 -> 0, other values stay
			switch (playMode) {
			case 0:
				playMode = 1;
				break;
			case 1:
				playMode = 2;
				break;
			case 2:
				playMode = 0;
				break;
			}


			// Devices that are neither master nor slave get only the local update below.
			if (item.pendSlave.equals("master")) {
				UpnpPlayController upc = DlnaProviderRegistry.getInstance()
						.get(uuid);
				if (upc != null) {
					upc.setChannel(playMode);
				}
			} else if (item.pendSlave.equals("slave")) {
				if (!WAApplication.instance.offlineMode) {
					UpnpPlayController upc = DlnaProviderRegistry.getInstance()
							.get(uuid);
					if (upc != null) {
						upc.setChannel(playMode);
					}
				} else {
					DeviceItem dt = SlaveDeviceRegistry.getInstance()
							.getDevice(item.router);
					if (dt != null) {
						MultiroomApi.setSlaveChannel(dt, item, playMode);
					}
				}

				// Slaves also update the copy kept in DeviceCache, so both records hold the new
				// value.
				DeviceItem sdvice = DeviceCache.getInstance().getDevice(
						item.uuid);
				if (sdvice != null) {
					sdvice.playerStatus.setChannel(playMode);
				}
			}

			// Runs even when no controller or master was found, so the icon changes whether or not
			// a command was sent.
			item.playerStatus.setChannel(playMode);
			group.setChannelIcon(holder, playMode);
		}
	}
}
