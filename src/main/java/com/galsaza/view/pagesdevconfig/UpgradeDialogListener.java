/*
 * Handles the new-upgrade activity's confirm dialog. Confirming dismisses it, sets isUpgrading,
 * which also stops ShowUpgradeDialogTask from showing it again, shows please-wait and schedules
 * UpgradeRebootTask for 2 seconds later. Cancelling cancels updateDialog.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.popup.ConfirmDialogCallback;
import com.galsaza.utils.OneShotTimer;

class UpgradeDialogListener implements ConfirmDialogCallback {
  final DeviceNewUpgradeActivity activity;

  UpgradeDialogListener(DeviceNewUpgradeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm(Dialog dialog) {
    dialog.dismiss();
    activity.isUpgrading = true;
    WAApplication.instance.showMessageOnUiThread(activity, true,
        activity.getString(R.string.pleasewait));
    OneShotTimer.schedule(new UpgradeRebootTask(this), 2*1000);
  }

  @Override
  public void onCancel(Dialog dialog) {
    activity.updateDialog.cancel();
    if (dialog != null)
      dialog.dismiss();
  }
}
