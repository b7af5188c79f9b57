/*
 * Polls SlaveDeviceRegistry every 500 ms for the device id held by the activity. Once the device
 * is found, it shows the upgrade-ok text and sets isRebooting, which freezes the reboot countdown
 * display, and then ends.
 */
package com.galsaza.view.pagesdevconfig;

import com.nie.showbox.R;
import com.galsaza.service.SlaveDeviceRegistry;

class WaitUpgradeThread extends Thread {
  final DeviceNewUpgradeActivity activity;

  boolean isRunning = true;

  WaitUpgradeThread(DeviceNewUpgradeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    super.run();
    // isRunning is cleared only in the found branch, so until the device appears the loop keeps
    // polling with no limit on passes.
    while (isRunning) {
      // 判断id是否存在
      String id = activity.deviceId;
      Object dev =
          SlaveDeviceRegistry.getInstance().getDevice(id);
      if (dev == null) {
        // 暂停片刻再做新一轮检查
        try {
          Thread.sleep(500);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        continue;
      }
      // 待升级的设备已经重新上线，发送升级完成消息
      String status = activity.getString(R.string.dev_update_msg_upgrade_ok);
      activity.showStatusMessage(status);
      // Setting isRebooting after showing the message keeps UpdateRebootCountdownTask from
      // overwriting the reboot step afterwards.
      activity.isRebooting = true;
      isRunning = false;
      try {
        Thread.sleep(1);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      break;
    }
  }
}
