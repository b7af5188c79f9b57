/*
 * Shows or hides the application's please-wait message on the new-upgrade screen, according to the
 * flag given at construction. Hiding passes a null text.
 */
package com.galsaza.view.pagesdevconfig;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;

class ShowWaitDialogTask implements Runnable {
  final DeviceNewUpgradeActivity activity;
  final boolean show;

  ShowWaitDialogTask(DeviceNewUpgradeActivity activity, boolean show) {
    this.activity = activity;
    this.show = show;
  }

  @Override
  public void run() {
    if (show) {
      WAApplication.instance.showMessageOnUiThread(activity, true,
          activity.getString(R.string.pleasewait));
    } else {
      WAApplication.instance.showMessageOnUiThread(activity, false, null);
    }
  }
}
