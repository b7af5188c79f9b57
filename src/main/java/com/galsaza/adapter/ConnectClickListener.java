/*
 * Click handler that re-reads the device from SlaveDeviceRegistry by uuid. It offers the backup
 * dialog first, and only when that dialog is not shown does it go on to the AP check.
 */
package com.galsaza.adapter;

import android.view.View;

import com.galsaza.device.DeviceItem;
import com.galsaza.service.SlaveDeviceRegistry;

class ConnectClickListener implements View.OnClickListener {
	final SortDeviceAdapter group;
	final DeviceItem device;

	ConnectClickListener(SortDeviceAdapter group, DeviceItem f1) {
		this.group = group;
		this.device = f1;
	}

	@Override
	public void onClick(View v) {
		DeviceItem item = SlaveDeviceRegistry.getInstance().getDevice(
				device.uuid);

		if (group.showBackupDialog(item)) {

		} else {
			// check if ap is ready
			if (!group.checkApConnect(item)) {
				// Reached only when checkApConnect returns false for the registry copy of the
				// device.
				group.showUpgradeDialog(item);
			}
		}
	}
}
