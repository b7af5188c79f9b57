/*
 * Runnable that clears the waiting message shown over DeviceConnectAPActivity and does nothing
 * else.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;

class DismissLoadingTask implements Runnable {
  final DeviceConnectAPActivity activity;
  
  DismissLoadingTask(DeviceConnectAPActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    WAApplication.instance.showMessageOnUiThread(this.activity, false, null);
  }
}
