/*
 * Handles the firmware-upgrade confirmation dialog for a device. Confirming opens the GB upgrade
 * activity for GB devices and the generic upgrade activity for all others. Cancelling only closes
 * the dialog and marks the device as prompted.
 */
package com.galsaza.adapter;

import android.app.Dialog;
import android.content.Intent;

import com.galsaza.device.DeviceItem;
import com.galsaza.view.pagesdevconfig.DeviceNewUpgradeActivity;
import com.galsaza.view.pagesdevconfig.DeviceUpgradeActivityGBShowbox;
import com.galsaza.view.popup.ConfirmDialogCallback;
import com.galsaza.view.popup.MessageDialog;

class GbUpgradeDialogCallback implements ConfirmDialogCallback {
	final SortDeviceAdapter group;
	final MessageDialog dialog;
	final DeviceItem device;

	GbUpgradeDialogCallback(SortDeviceAdapter group, MessageDialog am1, DeviceItem f1) {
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
		} else {
			device.devStatus.markPrompted(true);
			Intent devintent = new Intent(group.context,
					DeviceNewUpgradeActivity.class);
			group.context.startActivity(devintent);
		}
	}

	@Override
	public void onCancel(Dialog dlg) {
		this.dialog.dismiss();

		device.devStatus.markPrompted(true);
	}

}
