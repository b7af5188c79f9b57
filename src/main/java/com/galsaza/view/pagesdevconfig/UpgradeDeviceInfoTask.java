/*
 * Reloads the device id and name from the application's current device, then restarts the firmware
 * update at its IP address with upgradeListener receiving events. When there is no current device,
 * it disables finishing, clears the name and shows the offline hint.
 */
package com.galsaza.view.pagesdevconfig;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.firmware.FirmwareUpdater;
import com.galsaza.device.DeviceItem;

class UpgradeDeviceInfoTask implements Runnable {
  final UpgradeCallback parent;

  UpgradeDeviceInfoTask(UpgradeCallback parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    DeviceItem dev = WAApplication.instance.currentDevice;
    if (dev != null) {
      parent.activity.deviceId = dev.uuid;
      parent.activity.deviceName = dev.deviceName;

      // The name falls back to the SSID, and then to "UNKNOWN" when both are blank or only
      // whitespace. Both fields have to be non-null, because trim is called on them.
      if (parent.activity.deviceName.trim().length() == 0) {
        parent.activity.deviceName = dev.ssidName;

        if (parent.activity.deviceName.trim().length() == 0) {
          parent.activity.deviceName = "UNKNOWN";
        }

      }

      FirmwareUpdater.start(dev.ipAddress, parent.activity.upgradeListener);
    } else {
      parent.activity.setFinishEnabled(false);
      parent.activity.deviceName = "";
      String strOfflineInfo =
          parent.activity.getString(R.string.dev_offline_hint);
      parent.activity.showStatusMessage(strOfflineInfo);
    }
  }
}
