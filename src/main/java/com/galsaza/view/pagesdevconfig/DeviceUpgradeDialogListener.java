/*
 * Handles the upgrade activity's confirm dialog. Confirming dismisses the dialog, sets
 * isUpgrading, shows please-wait and schedules DeviceUpgradeRebootTask for 2 seconds later.
 * Cancelling cancels exitDialog and dismisses the given dialog when there is one.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.popup.ConfirmDialogCallback;
import com.galsaza.utils.OneShotTimer;

class DeviceUpgradeDialogListener implements ConfirmDialogCallback {
  final DeviceUpgradeActivity activity;

  DeviceUpgradeDialogListener(DeviceUpgradeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm(Dialog dialog) {
    dialog.dismiss();
    activity.isUpgrading = true;
    WAApplication.instance.showMessageOnUiThread(activity, true,
        activity.getString(R.string.pleasewait));
    OneShotTimer.schedule(new DeviceUpgradeRebootTask(this), 2*1000);
  }

  @Override
  public void onCancel(Dialog dialog) {
    activity.exitDialog.cancel();
    if (dialog != null)
      dialog.dismiss();
  }
}
