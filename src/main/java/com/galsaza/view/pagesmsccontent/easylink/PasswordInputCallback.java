/*
 * Handles the password dialog opened by NetworkListFragment.connectDevice. Confirming a valid
 * password saves it under the SSID and sends the settings to the device; cancelling only closes
 * the dialog.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.app.Activity;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.ApScanItem;
import com.galsaza.view.popup.PasswordDialogCallback;
import com.galsaza.view.popup.RepeatPasswordDialog;

class PasswordInputCallback implements PasswordDialogCallback {
	final NetworkListFragment 	owner;
	final RepeatPasswordDialog 	dialog;
	final Activity 				activity;
	final String 				apSsid;
	final ApScanItem 			device;
	
	PasswordInputCallback(NetworkListFragment owner, RepeatPasswordDialog dialog, 
			Activity activity, String apSsid, ApScanItem device) {
		this.owner		= owner;
		this.dialog		= dialog;
		this.activity	= activity;
		this.apSsid		= apSsid;
		this.device		= device;
	}
	
	@Override
	public void onCancel() {
		dialog.dismiss();
	}
	
	@Override
	public void onConfirm(boolean cancelled, String text) {
		// Rejects passwords that contain a space or are shorter than 4 characters, so "abc" fails
		// and "abcd" passes; the dialog closes either way and nothing is saved or sent.
		if (text.contains(" ") || text.length() < 4) {
			WAApplication.instance.showMessage(activity, true, owner.getString(R.string.ap_pwd_error));
			dialog.dismiss();
			return;
		}
		owner.configManager.setValue(apSsid, text);
		owner.sendConfig(device, text);
		dialog.dismiss();
	}
}
