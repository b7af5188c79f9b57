/*
 * Chooses the next screen once the wait dialog started by UpgradeDialogCallback reports a result.
 * True opens the upgrade activity, and false opens the AP-connect activity with
 * FLAG_ACTIVITY_CLEAR_TOP. Both paths first store the dialog's device in
 * WAApplication.instance.currentDevice, and a null device starts nothing.
 */
package com.galsaza.adapter;

import android.content.Intent;

import com.galsaza.app.WAApplication;
import com.galsaza.command.wait.WaitCallback;
import com.galsaza.view.pagesdevconfig.DeviceConnectAPActivity;
import com.galsaza.view.pagesdevconfig.DeviceNewUpgradeActivity;

class UpgradeCheckCallback implements WaitCallback {
	final UpgradeDialogCallback parent;

	UpgradeCheckCallback(UpgradeDialogCallback bq1) {
		this.parent = bq1;
	}

	@Override
	public void onResult(boolean result) {
		if (this.parent.device != null) {
			if (result) {
				// go to upgrade
				WAApplication.instance.currentDevice = this.parent.device;
				Intent intent = new Intent(this.parent.group.context,
						DeviceNewUpgradeActivity.class);
				this.parent.group.context.startActivity(intent);
			} else {
				// go to AP connect
				WAApplication.instance.currentDevice = this.parent.device;
				Intent intent = new Intent(this.parent.group.context,
						DeviceConnectAPActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				this.parent.group.context.startActivity(intent);
			}
		}
	}
}
