/*
 * Opens the per-device menu popup. It records the device as WAApplication.instance.currentDevice,
 * wires DeviceMenuListener for the menu actions and centres the popup over the row's content
 * layout.
 */
package com.galsaza.adapter;

import android.view.Gravity;
import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.view.popup.DeviceMenuDialog;

class DeviceMenuClickListener implements View.OnClickListener {
	final SortDeviceAdapter group;
	final DeviceItem device;
	final SongItemHolder anchor;

	DeviceMenuClickListener(SortDeviceAdapter group, DeviceItem f1, SongItemHolder cf1) {
		this.group = group;
		device = f1;
		anchor = cf1;
	}

	@Override
	public void onClick(View v) {
		// Set before the menu opens, because the menu actions start activities without passing the
		// device.
		WAApplication.instance.currentDevice = device;

		String uuid = this.device.uuid;

		DeviceItem item = this.device;
		if (item != null) {

			DeviceMenuDialog menu = new DeviceMenuDialog(group.context);
			menu.setCallback(new DeviceMenuListener(this));
			// Masters keep every menu entry, a slave in offline mode has its alias and about
			// entries disabled, and any other pendSlave value keeps the defaults.
			if (item.pendSlave.equals("master")) {

			} else if (item.pendSlave.equals("slave")) {
				if (WAApplication.instance.offlineMode) {
					menu.setAliasEnabled(false);
					menu.setAboutEnabled(false);
				}
			}

			menu.showAtLocation(this.anchor.contentLayout, Gravity.CENTER, 0, 0);
		}
	}
}
