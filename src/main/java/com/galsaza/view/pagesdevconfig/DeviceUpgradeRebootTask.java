/*
 * Timer task that runs 2 seconds after the upgrade is confirmed. It hides the wait message and
 * calls onUpgradeDone on the activity, which it reaches through its dialog listener.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

class DeviceUpgradeRebootTask extends TimerTask {
  final DeviceUpgradeDialogListener parent;

  DeviceUpgradeRebootTask(DeviceUpgradeDialogListener parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    WAApplication.instance.showMessageOnUiThread(parent.activity, false, null);
    parent.activity.onUpgradeDone();
  }

}
