/*
 * Maps UpdateActions events onto the new-upgrade screen. handleResponse branches on the numeric
 * status of each UpdateStatus. Some codes update the download or upgrade step with a computed
 * percentage, and others report the upgrade and show a final message. Every branch except status 0
 * disables the finish control first. onRetryLimit marks the step finished, reports the upgrade,
 * and starts WaitUpgradeThread along with the reboot countdown. onTimeout reloads device info on
 * the UI thread.
 */
package com.galsaza.view.pagesdevconfig;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.firmware.UpdateActions;
import com.galsaza.firmware.UpdateStatus;

class UpgradeCallback implements UpdateActions {
  final DeviceNewUpgradeActivity activity;

  UpgradeCallback(DeviceNewUpgradeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void retryUpdate() {
    String msg =
        activity.getResources().getString(R.string.backup_mode_upgrade_preparing);
    WAApplication.instance.showMessage(activity, true, msg);
  }

  @Override
  public void handleResponse(UpdateStatus result, String msg) {

    // Status 0, and any code outside 1 to 6, leaves the screen unchanged.
    if (result.status == 0) {

    } else if (result.status == 1) {

      activity.setFinishEnabled(false);

      // The compressed share downloaded so far is stored in elapsedTime so the status 3 branch can
      // subtract it later. For example, compressedSize 2000 at progress 50 stores 1000.
      activity.elapsedTime =
          (long) (result.compressedSize * result.progress * 1.0 / 100);
      String status =
          activity.getResources().getString(R.string.dev_download_status_loading);
      // This gives the overall download percent. With downloadedSize 3000, the 1000 above and
      // totalSize 8000, (3000 + 1000) / 8000 * 100 gives 50.
      int statusProgress =
          (int) ((int) (result.downloadedSize + result.compressedSize * result.progress * 1.0 / 100)
              * 1.0 / result.totalSize * 100);
      activity.updateStep(statusProgress, status);

    } else if (result.status == 2) {

      String status =
          activity.getResources().getString(R.string.backup_mode_download_failed);
      activity.setFinishEnabled(false);

      activity.reportDeviceUpgrade();

      activity.showStatusMessage(status);

    } else if (result.status == 3) {

      activity.setFinishEnabled(false);

      String status =
          activity.getResources().getString(R.string.dev_upgrade_status_start);
      long elapsedTime =
          result.downloadedSize - activity.elapsedTime;
      // The upgrade percent counts the downloaded bytes beyond the stored share, floored at 0,
      // plus the written bytes. downloadedSize 3000, elapsedTime 1000, writeSize 2000 and
      // totalSize 8000 give (2000 + 2000) * 100 / 8000 = 50.
      int statusProgress =
          (int) (((elapsedTime > 0 ? elapsedTime : 0) + result.writeSize) * 100 * 1.0
              / result.totalSize);

      activity.postStepUpdate(statusProgress, status);

    } else if (result.status == 4) {
      activity.setFinishEnabled(false);
    } else if (result.status == 5) {

      activity.setFinishEnabled(false);

      String status =
          activity.getResources().getString(R.string.backup_mode_upgrade_failed);
      activity.reportDeviceUpgrade();

      activity.showStatusMessage(status);

    } else if (result.status == 6) {

      activity.setFinishEnabled(false);

      String status =
          activity.getResources().getString(R.string.dev_upgrade_status_finish);

      // The upgrade step is set to 100 before the finish text is also shown as the final message.
      int postStepprogress = 100;
      activity.postStepUpdate(postStepprogress, status);

      activity.reportDeviceUpgrade();

      activity.showStatusMessage(status);

    }
  }

  /**
   * Unlike handleFailure, a start failure and a timeout do not call reportDeviceUpgrade.
   */
  @Override
  public void waitForReboot() {

    activity.setFinishEnabled(false);
    String status =
        activity.getResources().getString(R.string.backup_mode_upgrade_startfailed);
    activity.showStatusMessage(status);

  }

  @Override
  public void handleFailure(UpdateStatus result, String msg) {

    activity.setFinishEnabled(false);
    String status =
        activity.getResources().getString(R.string.backup_mode_upgrade_failed);
    activity.reportDeviceUpgrade();
    activity.showStatusMessage(status);

  }

  @Override
  public void onUploadDone() {
    activity.setFinishEnabled(false);
    String status =
        activity.getResources().getString(R.string.backup_mode_upgrade_timeout);
    activity.showStatusMessage(status);
  }

  @Override
  public void onTimeout() {
    // UpgradeDeviceInfoTask re-reads the current device and restarts FirmwareUpdater from the UI
    // thread.
    activity.runOnUiThread(new UpgradeDeviceInfoTask(this));
  }

  @Override
  public void onRetryLimit() {
    activity.setFinishEnabled(false);

    String status =
        activity.getResources().getString(R.string.dev_upgrade_status_finish);
    activity.postStepUpdate(100, status);

    activity.reportDeviceUpgrade();

    // This is the same ending as progress 100 in UpgradeProgressCallback. The thread polls for the
    // device to reappear while countdownTimer shows the seconds left.
    Thread th = new WaitUpgradeThread(activity);
    th.start();

    activity.countdownTimer.start();
  }
}
