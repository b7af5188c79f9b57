package com.galsaza.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.galsaza.app.WAApplication;

/**
 * The phone's own Wi-Fi address and Wi-Fi connection state.
 */
public class NetworkUtils {

	/**
	 * The phone's IPv4 address on Wi-Fi as dotted text, "0.0.0.0" when it has none.
	 */
	public static String getLocalIp(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiManager.getConnectionInfo();
		int ip = info != null ? info.getIpAddress() : 0;
		// WifiInfo keeps the address little-endian: the low byte is the first part.
		return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "."
				+ ((ip >> 24) & 0xff);
	}

	public static boolean isWifiConnected() {
		ConnectivityManager manager = (ConnectivityManager) WAApplication.instance
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return wifi != null && wifi.isConnected();
	}
}
