/*
 * Wait callback that makes the deviceInfo held by the UpgradeConfirmDialogListener the app's
 * current device and then opens the next screen. That screen is the upgrade screen when the device
 * is online, and the access-point connection screen otherwise.
 */
package com.galsaza.view.pagesdevconfig;

import android.content.Intent;

import com.galsaza.app.WAApplication;
import com.galsaza.command.wait.WaitCallback;

class DeviceNavigationListener implements WaitCallback {
  final UpgradeConfirmDialogListener activity;
  
  DeviceNavigationListener(UpgradeConfirmDialogListener listener) {
    this.activity = listener;
  }
  
  @Override
  public void onResult(boolean online) {
    // With no deviceInfo nothing happens: no screen opens and currentDevice stays as it was.
    if (this.activity.deviceInfo != null) {
      if (online) {
        WAApplication.instance.currentDevice = this.activity.deviceInfo;
        this.activity.activity.startActivity(new Intent(this.activity.activity, DeviceNewUpgradeActivity.class));
        return;
      } 
      WAApplication.instance.currentDevice = this.activity.deviceInfo;
      Intent intent = new Intent(this.activity.activity, DeviceConnectAPActivity.class);
      // An existing access-point screen is brought back instead of stacking another.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      this.activity.activity.startActivity(intent);
    } 
  }
}
