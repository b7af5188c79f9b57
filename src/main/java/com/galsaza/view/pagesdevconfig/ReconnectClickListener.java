/*
 * Click handler that starts a new device scan on DeviceConnectAPActivity each time its view is
 * tapped.
 */
package com.galsaza.view.pagesdevconfig;

import android.view.View;

class ReconnectClickListener implements View.OnClickListener {
  final DeviceConnectAPActivity activity;
  
  ReconnectClickListener(DeviceConnectAPActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view) {
    this.activity.scanDevices();
  }
}
