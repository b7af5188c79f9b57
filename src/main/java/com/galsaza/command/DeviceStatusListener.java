/*
 * Receives a device status query's raw reply with its parsed DeviceProperty, or the error.
 */
package com.galsaza.command;

import com.galsaza.device.DeviceProperty;

public interface DeviceStatusListener {
	void onStatus(String rawdata, DeviceProperty status);
	void onError(Throwable throwable);
}
