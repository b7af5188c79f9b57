/*
 * Drives a retry loop for the connect-AP activity. A successful connection lets it finish if
 * ready, while a failure or a timeout calls pollDeviceStatus to check again, so polling goes on
 * until a success arrives.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.device.DeviceItem;
import com.galsaza.utils.ConnectListener;

class DeviceConnectStatusListener implements ConnectListener {
  final DeviceConnectAPActivity activity;

  DeviceConnectStatusListener(DeviceConnectAPActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(DeviceItem result) {
    activity.finishIfReady();
  }

  @Override
  public void onFailure(DeviceItem result) {
    activity.pollDeviceStatus();
  }

  @Override
  public void onTimeout(DeviceItem result) {
    activity.pollDeviceStatus();
  }
}
