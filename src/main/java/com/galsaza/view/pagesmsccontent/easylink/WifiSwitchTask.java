/*
 * Runs 2000 ms after NetworkListFragment.sendConfig. If the phone is already on the chosen SSID,
 * it reports success. Otherwise it shows a switching message and asks wifiHelper to reconnect the
 * phone to that SSID, with the fragment's connectListener receiving the result.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.ApScanItem;
import com.galsaza.device.DeviceItem;
import com.galsaza.utils.ByteUtils;
import com.galsaza.utils.WifiConnector;

class WifiSwitchTask implements Runnable {
	final NetworkListFragment outer;
	final ApScanItem device;
	
	WifiSwitchTask(NetworkListFragment outer, ApScanItem device) {
		this.outer	= outer;
		this.device	= device;
	}
	
	@Override
	public void run() {
		// The scan item stores the SSID in hex, so it is decoded before it is compared with the
		// current network.
		String apSsid	= ByteUtils.hexToString(device.ssid);
		
		if (WifiConnector.isConnectedToSsid(outer.getActivity()
			.getApplication(), apSsid)) {
			WAApplication.instance.showMessage(outer.getActivity(), 
				true, outer.getString(R.string.ap_config_ok));
		} else {
			WAApplication.instance.showMessageOnUiThread(outer.getActivity(), 
    				true, outer.getString(R.string.wifi_switch_to_start) + "\n" 
    				+ apSsid + outer.getString(R.string.wifi_switch_to_end));
			// The listener is set before reconnectDevice is called, so a result that arrives
			// during the call is not missed.
			outer.wifiHelper.setDialogEnabled(false);
			outer.wifiHelper.setListener(outer.connectListener);
			// A temporary DeviceItem carries the decoded SSID as both names, and connectListener
			// receives the reconnect result.
			DeviceItem item	= new DeviceItem();
			item.ssidName	= apSsid;
			item.deviceName	= apSsid;
			outer.wifiHelper.reconnectDevice(item);
			// Once reconnection is under way, all pending handler work, including timeoutTask, is
			// cleared.
			outer.handler.removeCallbacksAndMessages(null);
			outer.handler.removeCallbacks(outer.timeoutTask);
		}
	}
}
