/*
 * Updates the reboot step while the activity is not yet rebooting. It fills rebootStepFormat with
 * the red reboot status and sets the bar and the seconds label from the time left.
 */
package com.galsaza.view.pagesdevconfig;

import android.text.Html;

import com.nie.showbox.R;

class UpdateRebootCountdownTask implements Runnable {
  final DeviceNewUpgradeActivity activity;
  final int time;

  UpdateRebootCountdownTask(DeviceNewUpgradeActivity activity, int time) {
    this.activity = activity;
    this.time = time;
  }

  @Override
  public void run() {
    // Once isRebooting is set, by the countdown's end or by WaitUpgradeThread, later ticks leave
    // the reboot step untouched.
    if (!activity.isRebooting) {
      String status = activity.rebootStepFormat;
      String content =
          "<font color=#FF0000>" + activity.rebootStatusText + "</font>";
      activity.rebootStepView.setText(Html.fromHtml(String.format(status,
          content)));

      // The bar shows 100 minus the seconds left, so time 70 gives 30.
      activity.rebootProgress.setProgress(100 - time);
      activity.rebootTimeView.setText(time
          + activity.getString(R.string.txt_msg_second));
    }
  }
}
