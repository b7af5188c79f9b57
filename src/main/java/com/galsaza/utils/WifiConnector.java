/*
 * Reconnects the phone to a device's Wi-Fi network and reports the result through a
 * ConnectListener, which setListener must set before reconnectDevice runs. An open network is
 * joined with an empty password. A secured one goes through connectDevice, which either asks for
 * the password in a RepeatPasswordDialog or reuses the one stored in PreferencesStore under the
 * SSID. After a connect without the dialog, a ReconnectTask is posted 10 s later, and its
 * ReconnectThread polls isConnectedTo before calling onSuccess or onFailure.
 */
package com.galsaza.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.storage.PreferencesStore;
import com.galsaza.utils.wificonfig.WifiConfigurator;
import com.galsaza.view.popup.RepeatPasswordDialog;

import java.util.List;

public class WifiConnector {

	Activity activity;
	/**
	 * Holds the last password for each SSID, keyed by ScanResult.SSID.
	 */
	PreferencesStore connectHelper;
	WifiManager wifiManager;
	ConnectListener listener;
	/**
	 * The no-argument Handler binds to the Looper of the thread that creates it, so the
	 * constructor must run on a thread that has one.
	 */
	Handler handler = new Handler();
	/**
	 * Decides whether connectDevice asks for a password or reuses the stored one.
	 */
	boolean dialogEnabled = true;
	/**
	 * Set when the dialog opens so a later call doesn't open another one. Nothing in this class
	 * clears it.
	 */
	volatile boolean connecting = false;

	public WifiConnector(Activity activity) {
		this.activity = activity;
		wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		connectHelper = new PreferencesStore(activity);
	}

	/**
	 * There are three outcomes: not found calls onTimeout, an open network connects with no
	 * password, and any other network goes through connectDevice.
	 */
	public void reconnectDevice(DeviceItem product) {
		//找到Scan目标
		ScanResult ret = findScanResult(product);
		if (ret == null) {
			WAApplication.instance.showMessage(activity, true, activity.getString(R.string.wifi_switch_forbidden));
			WAApplication.instance.showMessageOnUiThread(activity, false, null);
			listener.onTimeout(product);
			return;
		}

		if (!hasStoredConfig(ret)) {
			// Connects with security mode 0 and an empty password, as for an open network.
			WifiConfigurator.connect(activity, wifiManager, ret, "", 0);
			scheduleReconnectCheck(product, listener);
		} else {
			String security = WifiConfigurator.instance.getSecurityMode(ret);
			connectDevice(activity, ret, security, product, listener);
		}
	}

	/**
	 * The 10 s delay gives the connect attempt time to finish before the fifteen checks start.
	 */
	private void scheduleReconnectCheck(final DeviceItem product, final ConnectListener listener) {
		//等待连接结果
		handler.postDelayed(new ReconnectTask(this, product, listener), 10000);

	}

	private boolean hasStoredConfig(ScanResult ret) {
		boolean hasStoredConfig = true;

		WifiConfigurator configurator = WifiConfigurator.instance;
		String security = configurator.getSecurityMode(ret);
		Log.i("ap", "makeMobileReconnectDevice---start---has deviceitem--------" + security);
		// Only "0" and "OPEN" count as open, and every other mode returns true.
		if (security.equals("0") || security.equals("OPEN")) {
			hasStoredConfig = false;
		}
		return hasStoredConfig;
	}

	private ScanResult findScanResult(DeviceItem device) {
		ScanResult ret = null;

		// startScan is asynchronous, so getScanResults returns what the system already holds,
		// which may come from an earlier scan.
		wifiManager.startScan();
		List<ScanResult> list = wifiManager.getScanResults();
		if (list != null)
			for (ScanResult result : list) {
				// Quotes are stripped on both sides so quoted and bare SSIDs match, and the first
				// match wins.
				if (WAApplication.stripQuotes(result.SSID).equals(WAApplication.stripQuotes(device.ssidName))) {
					ret = result;
					break;
				}
			}
		return ret;
	}

	private void connectDevice(Activity activity, ScanResult ret, String security, DeviceItem product, ConnectListener listener) {
		// If the phone is already on the device's network, the dialog and the connect are skipped
		// and onSuccess runs at once.
		if (!isConnectedTo(product)) {
			if (dialogEnabled) {
				if(!connecting) {
					connecting = true;
					String latestPassword = connectHelper.getValue(ret.SSID);
					RepeatPasswordDialog dialog = new RepeatPasswordDialog(activity, latestPassword, product.ssidName);
					dialog.setCallback(new RepeatPasswordListener(this, dialog, activity, product, ret, security, listener));
					dialog.show();
				}
			} else {
				String pwd = connectHelper.getValue(ret.SSID);
				// security must be a decimal string here, or parseInt throws
				// NumberFormatException.
				boolean started = WifiConfigurator.connect(activity, wifiManager, ret, pwd, Integer.parseInt(security));
				System.out.println(started);
				if (started) {
					// The password is saved again only when the connect call reports that it
					// started.
					connectHelper.setValue(ret.SSID, pwd);
				}
				scheduleReconnectCheck(product, listener);
			}
		} else {
			WAApplication.instance.showMessageOnUiThread(activity, false, null);
			listener.onSuccess(product);
		}
	}

	public static boolean isConnectedToSsid(Application application, String ssid) {
		boolean ret = false;
		WifiInfo wifiInfo = ((WifiManager) application.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
		if (wifiInfo == null) {
			Log.i("ap", "makeMobileConnectAp---wifi info is null---");
		} else {
			String currentWifiSSID = WAApplication.stripQuotes( wifiInfo.getSSID() );
			String deviceSSID = WAApplication.stripQuotes( ssid );
			ConnectivityManager connManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);  
			NetworkInfo wifiNetworkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);  

			// The SSID must match and the Wi-Fi network must report connected, so a matching SSID
			// on a network that isn't connected yet gives false.
			ret = currentWifiSSID != null 
					&& currentWifiSSID.equals( deviceSSID )
					&& wifiNetworkInfo != null
					&& wifiNetworkInfo.isConnected();
			Log.i("ap", "makeMobileConnectAp---wifi info equals ssid ---" + ret + " , " + currentWifiSSID + " ," + deviceSSID);
		}
		return ret;
	}

	/**
	 * Checks whether the phone is connected to the device's Wi-Fi network.
	 * @return
	 */
	public boolean isConnectedTo( DeviceItem product ) {
		boolean ret = false;
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo == null) {
			Log.i("ap", "makeMobileConnectAp---wifi info is null---");
		} else {
			String currentWifiSSID = WAApplication.stripQuotes( wifiInfo.getSSID() );
			String deviceSSID = WAApplication.stripQuotes( product.ssidName);
			ConnectivityManager connManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);  
			NetworkInfo wifiNetworkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);  

			// This is the same test as isConnectedToSsid, but it uses this instance's WifiManager
			// and activity, and a null SSID on either side gives false.
			ret = currentWifiSSID != null 
                    && deviceSSID != null
                    && currentWifiSSID.equals( deviceSSID )
                    && wifiNetworkInfo != null
                    && wifiNetworkInfo.isConnected();
			Log.i("ap", "makeMobileConnectAp---wifi info equals ssid ---" + (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) + "," + ret + " , " + currentWifiSSID + " ," + deviceSSID
                    + ", " + (currentWifiSSID != null && currentWifiSSID.equals( deviceSSID ))
                    +" ," + (currentWifiSSID != null ? currentWifiSSID.length() : "null")+ ">= ? " + (deviceSSID != null ? deviceSSID.length() : "null"));
		}
		return ret;
	}

	public void setListener(ConnectListener listener) {
		this.listener = listener;
	}

	/**
	 * Takes effect on the next connectDevice call for a secured network.
	 */
	public void setDialogEnabled(boolean dialogEnabled) {
		this.dialogEnabled = dialogEnabled;
	}

}
