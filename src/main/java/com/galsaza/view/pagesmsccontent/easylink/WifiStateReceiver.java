/*
 * Compares the broadcast action with two fixed strings: the connected action shows the search
 * page's buttons, and the disconnected action hides them and then shows the Wi-Fi settings button.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Updates the device search page when Wi-Fi connects or disconnects.
 *
 */
class WifiStateReceiver extends BroadcastReceiver {
	final DeviceSearchFragment	owner;
	WifiStateReceiver(DeviceSearchFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String wifiName = intent.getAction();
		
		if (wifiName.equals("wifi  connected")) {
			owner.setButtonsVisible(true);
		} else if (wifiName.equals("wifi disconnected")) {
			owner.setButtonsVisible(false);
			// Set after setButtonsVisible(false), so the settings button stays visible even if
			// that call hides it.
			owner.wifiSettingButton.setVisibility(View.VISIBLE);
		}
	}
}
