/*
 * Prompts the user to switch to the current device's network. It then has the network helper
 * reconnect to that device with the helper's dialog enabled and configListener receiving the
 * result.
 */
package com.galsaza.view.pagesdevconfig;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;

class ShowSwitchWifiTask implements Runnable {
  final DeviceConnectAPActivity activity;

  ShowSwitchWifiTask(DeviceConnectAPActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // currentDevice has to be non-null here, because its deviceName is read without a check.
    DeviceItem test = WAApplication.instance.currentDevice;
    WAApplication.instance.showMessageOnUiThread(activity, true, activity
        .getString(R.string.wifi_switch_to_start) + "\n" + test.deviceName
        + activity.getString(R.string.wifi_switch_to_end));
    activity.networkHelper.setDialogEnabled(true);
    activity.networkHelper.setListener(activity.configListener);
    activity.networkHelper.reconnectDevice(test);
  }
}
