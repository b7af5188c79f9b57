/*
 * Handles an upgrade dialog that leads somewhere only for GB devices. Confirming opens
 * DeviceUpgradeActivityGBShowbox for them, while for other devices it just closes the dialog
 * without marking them as prompted.
 */
package com.galsaza.adapter;

import android.app.Dialog;
import android.content.Intent;

import com.galsaza.device.DeviceItem;
import com.galsaza.view.pagesdevconfig.DeviceUpgradeActivityGBShowbox;
import com.galsaza.view.popup.ConfirmDialogCallback;
import com.galsaza.view.popup.MessageDialog;

class GbUpgradeSkipCallback implements ConfirmDialogCallback {
	final SortDeviceAdapter group;
	final MessageDialog dialog;
	final DeviceItem device;

	GbUpgradeSkipCallback(SortDeviceAdapter group, MessageDialog am1, DeviceItem f1) {
		this.group = group;
		this.dialog = am1;
		this.device = f1;
	}

	@Override
	public void onConfirm(Dialog dlg) {
		this.dialog.dismiss();

		// goto firmware upgrade activity
		if (device.devStatus.isGbDevice()) {
			Intent intent = new Intent(group.context,
					DeviceUpgradeActivityGBShowbox.class);
			group.context.startActivity(intent);
		}
	}

	@Override
	public void onCancel(Dialog dlg) {
		this.dialog.dismiss();

		// Cancelling records the prompt whatever the device type.
		device.devStatus.markPrompted(true);
	}

}
