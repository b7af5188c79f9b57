/*
 * Checks whether the phone is already on the access point named in a scan result. If it is, it
 * shows ap_config_ok and lets the connect-AP activity finish if ready. Otherwise it asks the user
 * to switch networks and starts a reconnect through the activity's network helper, with
 * scanListener receiving the outcome.
 */
package com.galsaza.view.pagesdevconfig;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.ApScanItem;
import com.galsaza.device.DeviceItem;
import com.galsaza.utils.ByteUtils;
import com.galsaza.utils.WifiConnector;

class ConnectApCheckTask implements Runnable {
  final DeviceConnectAPActivity activity;
  final ApScanItem device;

  ConnectApCheckTask(DeviceConnectAPActivity activity, ApScanItem device) {
    this.activity = activity;
    this.device = device;
  }

  @Override
  public void run() {
    WAApplication.instance.showMessageOnUiThread(activity, false, null);
    // The scan item holds the SSID as hex, so it is converted to text before it is compared and
    // shown.
    String ssid = ByteUtils.hexToString(device.ssid);
    if (WifiConnector.isConnectedToSsid(activity.getApplication(), ssid)) {
      WAApplication.instance.showMessage(activity, true,
          activity.getString(R.string.ap_config_ok));
      activity.finishIfReady();
    } else {
      WAApplication.instance.showMessageOnUiThread(activity, true, activity
          .getString(R.string.wifi_switch_to_start) + "\n" + ssid
          + activity.getString(R.string.wifi_switch_to_end));
      activity.networkHelper.setDialogEnabled(false);
      activity.networkHelper.setListener(activity.scanListener);
      // A bare DeviceItem carrying only the SSID, as both ssidName and deviceName, is what
      // reconnectDevice gets here. The helper's dialog is disabled, unlike in ShowSwitchWifiTask,
      // which enables it.
      DeviceItem test = new DeviceItem();
      test.ssidName = ssid;
      test.deviceName = ssid;
      activity.networkHelper.reconnectDevice(test);
    }
  }
}
