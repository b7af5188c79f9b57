package com.galsaza.utils;

import android.app.Activity;
import android.net.wifi.ScanResult;

import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.utils.wificonfig.WifiConfigurator;
import com.galsaza.view.popup.PasswordDialogCallback;
import com.galsaza.view.popup.RepeatPasswordDialog;

/**
 * Password dialog callback of WifiConnector. Confirm joins the device's network with the typed
 * password, as the no-dialog path does with the stored one; cancel reports a failure. Either way
 * the dialog closes and WifiConnector may open a new one.
 */
class RepeatPasswordListener implements PasswordDialogCallback {
	final WifiConnector owner;
	final RepeatPasswordDialog dialog;
	final Activity activity;
	final DeviceItem device;
	final ScanResult scanResult;
	final String security;
	final ConnectListener listener;

	RepeatPasswordListener(WifiConnector owner, RepeatPasswordDialog dialog, Activity activity,
			DeviceItem device, ScanResult scanResult, String security, ConnectListener listener) {
		this.owner = owner;
		this.dialog = dialog;
		this.activity = activity;
		this.device = device;
		this.scanResult = scanResult;
		this.security = security;
		this.listener = listener;
	}

	@Override
	public void onConfirm(boolean hideChecked, String password) {
		dialog.dismiss();
		owner.connecting = false;
		// The security mode must be numeric here, as in WifiConnector's no-dialog path.
		boolean started = WifiConfigurator.connect(activity, owner.wifiManager, scanResult, password,
				Integer.parseInt(security));
		if (started) {
			owner.connectHelper.setValue(scanResult.SSID, password);
		}
		owner.handler.postDelayed(new ReconnectTask(owner, device, listener), 10000);
	}

	@Override
	public void onCancel() {
		dialog.dismiss();
		owner.connecting = false;
		WAApplication.instance.showMessageOnUiThread(activity, false, null);
		listener.onFailure(device);
	}
}
