/*
 * Timer that polls a device for AboutDeviceActivity. startPolling schedules a ConnectionPollTask
 * right away and then every 3000 ms, and that task reads the activity, deviceName and attemptCount
 * held here.
 */
package com.galsaza.view.pagesdevconfig;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;

final class ConnectionPollTimer extends Timer {
  final AboutDeviceActivity activity;
  
  AtomicInteger attemptCount = new AtomicInteger(0);
  
  String deviceName;
  
  final int maxAttempts = 3;
  
  public ConnectionPollTimer(AboutDeviceActivity activity, String deviceName) {
    this.activity = activity;
    this.deviceName = deviceName;
  }
  
  public void startPolling() {
    scheduleAtFixedRate(new ConnectionPollTask(this), 0L, 3000L);
  }
}
