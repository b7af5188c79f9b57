package com.galsaza.utils;

import com.galsaza.device.DeviceItem;

/**
 * Outcome of WifiConnector.reconnectDevice for one device.
 */
public interface ConnectListener {
	public void onSuccess(DeviceItem device);

	public void onFailure(DeviceItem device);

	/**
	 * The device's network was not found in the scan.
	 */
	public void onTimeout(DeviceItem device);
}
