/*
 * Handles the upgrade prompt on AboutDeviceActivity. Either answer dismisses the stored dialog and
 * marks the current device as prompted. Confirming also opens DeviceNewUpgradeActivity, finishes
 * this activity and plays the push_right_out exit animation.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;
import android.content.Intent;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.popup.ConfirmDialog;
import com.galsaza.view.popup.ConfirmDialogCallback;

class UpgradeConfirmListener implements ConfirmDialogCallback {
  final AboutDeviceActivity activity;
  
  final ConfirmDialog dialog;
  
  UpgradeConfirmListener(AboutDeviceActivity activity, ConfirmDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public void onConfirm(Dialog clickedDialog) {
    // Dismisses the dialog given to the constructor, not clickedDialog.
    this.dialog.dismiss();
    WAApplication.instance.currentDevice.devStatus.markPrompted(true);
    this.activity.startActivity(new Intent(this.activity, DeviceNewUpgradeActivity.class));
    this.activity.finish();
    // Called right after finish so that the exit animation applies to this activity as it closes.
    this.activity.overridePendingTransition(0, R.anim.push_right_out);
  }
  
  @Override
  public void onCancel(Dialog clickedDialog) {
    this.dialog.dismiss();
    WAApplication.instance.currentDevice.devStatus.markPrompted(true);
  }
}
