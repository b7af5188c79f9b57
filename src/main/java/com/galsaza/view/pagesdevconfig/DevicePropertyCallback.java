package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;
import com.galsaza.command.DeviceApi;
import com.galsaza.command.DeviceStatusListener;
import com.galsaza.device.DeviceProperty;
import com.galsaza.utils.ByteUtils;

/**
 * Shows the device's current network, then requests its access-point list.
 */
class DevicePropertyCallback implements DeviceStatusListener {
  final DeviceConnectAPActivity activity;
  
  DevicePropertyCallback(DeviceConnectAPActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onError(Throwable error) {
    // On error only the loading message is hidden, and no access-point list is requested.
    WAApplication.instance.showMessageOnUiThread(this.activity, false, null);
  }
  
  @Override
  public void onStatus(String rawData, DeviceProperty property) {
    this.activity.targetDevice = property;
    System.out.println("deviceProperty:" + property);
    // rawData is reused to hold the raw essid. The decoded form is only displayed, while the
    // raw value goes to ApListCallback.
    rawData = property.essid;
    String str = ByteUtils.hexToString(rawData);
    this.activity.showStatus(str);
    DeviceApi.getApList(WAApplication.instance.currentDevice, new ApListCallback(this, rawData));
  }
}
