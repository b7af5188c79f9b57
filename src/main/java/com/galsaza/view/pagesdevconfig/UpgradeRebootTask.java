/*
 * Timer task that runs 2 seconds after the new upgrade is confirmed. It hides the wait message and
 * moves the activity to its reboot step.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

class UpgradeRebootTask extends TimerTask {
  final UpgradeDialogListener parent;

  UpgradeRebootTask(UpgradeDialogListener parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    WAApplication.instance.showMessageOnUiThread(parent.activity, false, null);
    parent.activity.showRebootStep();
  }

}
