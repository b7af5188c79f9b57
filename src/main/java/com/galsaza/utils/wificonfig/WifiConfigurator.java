package com.galsaza.utils.wificonfig;

import android.app.Activity;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Joins the phone to a network from a Wi-Fi scan through WifiManager. The security modes are the
 * numbers WifiConnector parses: 0 open, 1 WEP, 2 WPA/WPA2 personal, 3 WPA enterprise.
 */
public class WifiConfigurator {

	public static WifiConfigurator instance = new WifiConfigurator();

	public String getSecurityMode(ScanResult result) {
		String capabilities = result.capabilities == null ? "" : result.capabilities;
		if (capabilities.contains("WEP")) {
			return "1";
		} else if (capabilities.contains("PSK")) {
			return "2";
		} else if (capabilities.contains("EAP")) {
			return "3";
		}
		return "0";
	}

	/**
	 * Replaces any saved configuration of the network, then enables it and reconnects. False when
	 * the network could not be added or enabled; an enterprise network cannot be joined with a
	 * password alone.
	 */
	public static boolean connect(Activity activity, WifiManager wifiManager, ScanResult result,
			String password, int mode) {
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "\"" + result.SSID + "\"";
		config.BSSID = result.BSSID;
		if (mode == 0) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else if (mode == 1) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
			config.wepKeys[0] = "\"" + password + "\"";
			config.wepTxKeyIndex = 0;
		} else if (mode == 2) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			config.preSharedKey = "\"" + password + "\"";
		} else {
			return false;
		}
		List<WifiConfiguration> saved = wifiManager.getConfiguredNetworks();
		if (saved != null) {
			for (WifiConfiguration old : saved) {
				if (config.SSID.equals(old.SSID)) {
					wifiManager.removeNetwork(old.networkId);
				}
			}
		}
		int networkId = wifiManager.addNetwork(config);
		if (networkId == -1 || !wifiManager.enableNetwork(networkId, true)) {
			return false;
		}
		wifiManager.saveConfiguration();
		return wifiManager.reconnect();
	}
}
