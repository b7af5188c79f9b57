/*
 * Turns a tap on the device content list into a short key press sent to the application's current
 * device.
 */
package com.galsaza.view.pagesdevcenter;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.app.WAApplication;
import com.galsaza.command.DeviceApi;
import com.galsaza.device.DeviceItem;

class DeviceContentItemClickListener implements 
		android.widget.AdapterView.OnItemClickListener {

	final DeviceContentActivity activity;

	DeviceContentItemClickListener(DeviceContentActivity deviceContentActivity) {
		activity = deviceContentActivity;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		DeviceItem itemDevice = WAApplication.instance.currentDevice;
		// Key numbers are one-based: the first row, position 0, sends key 1, and position 5 sends
		// key 6.
		int key = i + 1;
		DeviceApi.sendKeyShortClick(itemDevice, key);
	}
}
