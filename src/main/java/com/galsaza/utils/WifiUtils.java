package com.galsaza.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.galsaza.app.WAApplication;

/**
 * The phone's current Wi-Fi network, and whether that network is a device's own access point.
 */
public class WifiUtils {

	public static WifiInfo getConnectionInfo() {
		WifiManager wifiManager = (WifiManager) WAApplication.instance
				.getSystemService(Context.WIFI_SERVICE);
		return wifiManager.getConnectionInfo();
	}

	/**
	 * A device's access point is known by the same marks the AP lists leave out: a BSSID starting
	 * with 00:22:6c, or an SSID starting with "allcast_" or "linkplay_".
	 */
	public static boolean isDeviceApConnected() {
		if (!NetworkUtils.isWifiConnected())
			return false;
		WifiInfo info = getConnectionInfo();
		if (info == null)
			return false;
		String bssid = info.getBSSID();
		String ssid = WAApplication.stripQuotes(info.getSSID());
		if (bssid != null && bssid.toLowerCase().startsWith("00:22:6c"))
			return true;
		if (ssid == null)
			return false;
		ssid = ssid.toLowerCase().trim();
		return ssid.startsWith("allcast_") || ssid.startsWith("linkplay_");
	}

	/**
	 * True while the phone has no Wi-Fi connection, so the user has to open the Wi-Fi settings.
	 */
	public static boolean needsWifiSetting() {
		return !NetworkUtils.isWifiConnected();
	}
}
