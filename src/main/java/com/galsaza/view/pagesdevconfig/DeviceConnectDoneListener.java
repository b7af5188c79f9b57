/*
 * Treats every result of a connection attempt the same way. Success, failure and timeout each just
 * ask the connect-AP activity to finish if it is ready, and the DeviceItem passed in is never
 * inspected.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.device.DeviceItem;
import com.galsaza.utils.ConnectListener;

class DeviceConnectDoneListener implements ConnectListener {
  final DeviceConnectAPActivity activity;

  DeviceConnectDoneListener(DeviceConnectAPActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(DeviceItem result) {
    activity.finishIfReady();
  }

  @Override
  public void onFailure(DeviceItem result) {
    activity.finishIfReady();
  }

  @Override
  public void onTimeout(DeviceItem result) {
    activity.finishIfReady();
  }
}
