/*
 * Updates the upgrade step of the new-upgrade screen. The status is always written in red into
 * upgradeStepFormat. The upgrade bar and percent label change only for a value that moves forward
 * and lies within 1 to 100.
 */
package com.galsaza.view.pagesdevconfig;

import android.text.Html;

class UpdateStatusTextTask implements Runnable {
  final DeviceNewUpgradeActivity activity;
  final String status;
  final int statusProgress;

  UpdateStatusTextTask(DeviceNewUpgradeActivity activity,
      String status, int statusProgress) {
    this.activity = activity;
    this.status = status;
    this.statusProgress = statusProgress;
  }

  @Override
  public void run() {
    String content = activity.upgradeStepFormat;
    String display = "<font color=#FF0000>" + status + "</font>";
    activity.upgradeStepView.setText(Html.fromHtml(String.format(content,
        display)));
    // A value of 0 changes only the text. A backward value is also ignored, so with the bar at 40,
    // a value of 30 leaves it at 40.
    if ((statusProgress > 0)
        && (activity.upgradeProgress.getProgress() <= statusProgress)
        && (statusProgress <= 100)) {
      activity.upgradeProgress.setProgress(statusProgress);
      activity.upgradePercentView.setText(statusProgress + "%");
    }
  }
}
