package com.galsaza.view.pagesdevconfig;

import android.view.View;

/**
 * Starts a fresh device scan on click.
 */
class ReconnectClickListener implements View.OnClickListener {
  final DeviceConnectAPActivity activity;
  
  ReconnectClickListener(DeviceConnectAPActivity paramDeviceConnectAPActivity) {
    this.activity = paramDeviceConnectAPActivity;
  }
  
  @Override
  public void onClick(View paramView) {
    this.activity.scanDevices();
  }
}
