/*
 * Handles the two buttons of a dialog about a device's AP connection. Confirming closes the dialog
 * and opens DeviceConnectAPActivity from the adapter's context. Cancelling closes it and marks the
 * device's status as prompted.
 */
package com.galsaza.adapter;

import android.app.Dialog;
import android.content.Intent;

import com.galsaza.device.DeviceItem;
import com.galsaza.view.pagesdevconfig.DeviceConnectAPActivity;
import com.galsaza.view.popup.ConfirmDialogCallback;
import com.galsaza.view.popup.MessageDialog;

class ConnectApDialogCallback implements ConfirmDialogCallback {
	final SortDeviceAdapter group;
	final MessageDialog dialog;
	final DeviceItem device;

	ConnectApDialogCallback(SortDeviceAdapter group, MessageDialog am1, DeviceItem f1) {
		this.group = group;
		this.dialog = am1;
		this.device = f1;
	}

	@Override
	public void onConfirm(Dialog dlg) {
		this.dialog.dismiss();

		Intent intent = new Intent(group.context,
				DeviceConnectAPActivity.class);
		group.context.startActivity(intent);
	}

	@Override
	public void onCancel(Dialog dlg) {
		this.dialog.dismiss();

		// Only the cancel path records the prompt; confirming leaves the flag as it was.
		device.devStatus.markPrompted(true);
	}
}
