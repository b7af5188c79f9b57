/*
 * Leaves the new-upgrade screen. It first removes that activity from ActivityStack, then returns
 * to AboutDeviceActivity, so the upgrade screen is gone before navigating.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.ActivityStack;

class OpenAboutDeviceTask implements Runnable {
  final DeviceNewUpgradeActivity activity;

  OpenAboutDeviceTask(DeviceNewUpgradeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    ActivityStack.getInstance().finishActivity(activity);
    ActivityStack.getInstance().returnToActivity(AboutDeviceActivity.class);
  }
}
