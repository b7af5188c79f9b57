/*
 * Refreshes the download step of the new-upgrade screen. It advances the download bar and its
 * percent label, then fills downloadStepFormat with a status in red. That status becomes the
 * dev_download_status_ok text once the bar reads 100.
 */
package com.galsaza.view.pagesdevconfig;

import android.text.Html;

import com.nie.showbox.R;

class UpdateDownloadStatusTask implements Runnable {
  final DeviceNewUpgradeActivity activity;
  final int progress;
  final String status;

  UpdateDownloadStatusTask(DeviceNewUpgradeActivity activity, int progress,
      String status) {
    this.activity = activity;
    this.progress = progress;
    this.status = status;
  }

  @Override
  public void run() {
    String content = activity.downloadStepFormat;
    // The bar only moves forward and stays within 1 to 100. With the bar at 60, a value of 50 or
    // 120 leaves the bar and label unchanged.
    if ((progress > 0)
        && (activity.downloadProgress.getProgress() <= progress)
        && (progress <= 100)) {
      activity.downloadProgress.setProgress(progress);
      activity.downloadPercentView.setText(progress + "%");
    }

    // The bar is read after the update, so a post with progress 100 shows the ok text instead of
    // the status passed in.
    if (activity.downloadProgress.getProgress() == 100) {
      String status1 = "<font color=#FF0000>"
          + activity.getResources().getString(
          R.string.dev_download_status_ok)
          + "</font>";
      activity.downloadStepView.setText(Html.fromHtml(String
          .format(content, status1)));
    } else {
      String status1 = "<font color=#FF0000>" + status + "</font>";
      activity.downloadStepView.setText(Html.fromHtml(String
          .format(content, status1)));
    }
  }
}
