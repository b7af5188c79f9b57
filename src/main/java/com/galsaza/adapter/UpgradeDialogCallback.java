/*
 * Handles the upgrade confirmation dialog. Confirming closes the dialog and shows a wait dialog
 * for the device through WaitDialogLauncher, and UpgradeCheckCallback then chooses the next screen
 * from its result. Cancelling just closes the dialog.
 */
package com.galsaza.adapter;

import android.app.Dialog;

import com.galsaza.command.wait.WaitCallback;
import com.galsaza.login.wait.WaitDialogLauncher;
import com.galsaza.device.DeviceItem;
import com.galsaza.view.popup.ConfirmDialogCallback;

class UpgradeDialogCallback implements ConfirmDialogCallback {
	final SortDeviceAdapter group;
	final DeviceItem device;

	UpgradeDialogCallback(SortDeviceAdapter group, DeviceItem f1) {
		this.group = group;
		this.device = f1;
	}

	@Override
	public void onConfirm(Dialog dlg) {
		dlg.dismiss();

		WaitCallback cb = new UpgradeCheckCallback(this);
		WaitDialogLauncher.show(group.context, device, cb);
	}

	@Override
	public void onCancel(Dialog dlg) {
		dlg.dismiss();
	}

}
