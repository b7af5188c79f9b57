/*
 * Shows the upgrade dialog with the given message, but only if the dialog exists, is not already
 * showing and isUpgrading is false. A repeated post while it is open, or after
 * UpgradeDialogListener sets isUpgrading, does nothing.
 */
package com.galsaza.view.pagesdevconfig;

class ShowUpgradeDialogTask implements Runnable {
  final DeviceNewUpgradeActivity activity;
  final String action;

  ShowUpgradeDialogTask(DeviceNewUpgradeActivity activity, String action) {
    this.activity = activity;
    this.action = action;
  }

  @Override
  public void run() {
    if ((activity.updateDialog != null) && (!activity.updateDialog.isShowing())
        && (!activity.isUpgrading)) {
      activity.updateDialog.setMessage(action);
      activity.updateDialog.show();
    }
  }
}
