/*
 * Maps FirmwareUpdateListener events onto the new-upgrade screen's download and upgrade steps.
 * Every callback except onStart and onStatusTimeout disables the finish control first. Download
 * events move the download step through updateStep, upgrade percentages go through postStepUpdate,
 * and failures end with showStatusMessage, some after reportDeviceUpgrade. Progress 100 starts the
 * same waiting sequence as UpgradeCallback.onRetryLimit.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;

import com.nie.showbox.R;
import com.galsaza.firmware.FirmwareUpdateListener;

class UpgradeProgressCallback implements FirmwareUpdateListener {
  final DeviceNewUpgradeActivity activity;

  final Activity context;

  UpgradeProgressCallback(DeviceNewUpgradeActivity activity) {
    this.activity = activity;
    this.context = activity;
  }

  @Override
  public void onPercent(final int progress) {

    activity.setFinishEnabled(false);

    // 100 and -100 are terminal values. 100 completes the step and starts waiting for the device,
    // while -100 reports the upgrade and shows the download-failure text. Any other value,
    // including negatives other than -100, is passed to the upgrade step.
    if (progress == 100) {
      String status =
          activity.getString(R.string.dev_upgrade_status_finish);
      activity.postStepUpdate(progress, status);

      activity.reportDeviceUpgrade();

      Thread th = new WaitUpgradeThread(activity);
      th.start();

      activity.countdownTimer.start();

    } else if (progress == -100) {
      String status =
          activity.getString(R.string.dev_update_msg_22_download_fail);

      activity.reportDeviceUpgrade();

      activity.showStatusMessage(status);
    } else {
      String status =
          activity.getString(R.string.dev_upgrade_status_start);
      activity.postStepUpdate(progress, status);
    }
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onStatus20() {
    activity.setFinishEnabled(false);
    String status =
        activity.getString(R.string.dev_update_msg_20_nover);
    activity.showStatusMessage(status);
  }

  @Override
  public void onStatus25() {
    activity.setFinishEnabled(false);
    String status =
        activity.getString(R.string.dev_download_status_loading);
    // Each onStatus25 adds 2 to the shared progressValue, capped at 80. From 78 it goes to 80 and
    // stays there until onStatus40 or onStatus32 sets the step to 100.
    activity.progressValue += 2;
    if (activity.progressValue > 80)
      activity.progressValue = 80;
    int progressValue = (int) activity.progressValue;
    activity.updateStep(progressValue, status);
  }

  @Override
  public void onStatus40() {
    activity.setFinishEnabled(false);
    String status =
        activity.getString(R.string.dev_download_status_ok);
    activity.updateStep(100, status);
  }

  @Override
  public void onStatus22() {
    activity.setFinishEnabled(false);
    String status =
        activity.getString(R.string.dev_update_msg_22_download_fail);

    activity.reportDeviceUpgrade();

    activity.showStatusMessage(status);
  }

  @Override
  public void onStatus31() {
    activity.setFinishEnabled(false);
    String status =
        activity.getString(R.string.dev_update_msg_31_firmware_error);

    activity.reportDeviceUpgrade();

    activity.showStatusMessage(status);

  }

  @Override
  public void onStatus32() {
    activity.setFinishEnabled(false);

    String status =
        activity.getString(R.string.dev_download_status_loading);
    // A finished download shows the loading text at 100, while onStatus40 shows the ok
    // text.
    activity.updateStep(100, status);
  }

  @Override
  public void onStatusTimeout() {
    // onStart is empty, so the checking step has no visible effect.
    onStart();
  }

  @Override
  public void onStartFailed() {
    activity.setFinishEnabled(false);
    // onStatus22 disables finishing again, reports the upgrade and shows the download-failure
    // text.
    onStatus22();
  }

  @Override
  public void onPercentStart() {
    activity.setFinishEnabled(false);
    String status =
        activity.getString(R.string.dev_upgrade_status_start);

    // 0 changes only the step text and leaves the upgrade bar where it is.
    activity.postStepUpdate(0, status);
  }

  @Override
  public void onPercentFailed() {
    activity.setFinishEnabled(false);
    String status =
        activity.getString(R.string.backup_mode_upgrade_failed);

    activity.showStatusMessage(status);

  }

  @Override
  public void onPercentCancelled() {
    activity.setFinishEnabled(false);
    String status =
        activity.getString(R.string.dev_update_msg_22_download_fail);

    activity.showStatusMessage(status);

  }
}
