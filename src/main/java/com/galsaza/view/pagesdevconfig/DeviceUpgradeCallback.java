/*
 * Turns RomUpdateListener events into the upgrade activity's display. Each callback picks a string
 * resource and either shows it as a final status through showStatus or as an in-progress status
 * through updateStatus. The updateStatus flag is true only for the checking and downloading steps.
 * Some failure paths and the success path call reportDeviceUpgrade before showing their text.
 * Percent values reach the progress wheel through SetProgressTask on the UI thread.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;

import com.nie.showbox.R;
import com.galsaza.firmware.RomUpdateListener;

class DeviceUpgradeCallback implements RomUpdateListener {
  final DeviceUpgradeActivity activity;

  final Activity context;

  DeviceUpgradeCallback(DeviceUpgradeActivity activity) {
    this.activity = activity;
    this.context = activity;
  }

  @Override
  public void onStatus20() {
    String str =
        activity.getString(R.string.dev_update_msg_20_nover);
    activity.showStatus(str);

  }

  @Override
  public void onStatus25() {
    String str =
        activity.getString(R.string.dev_update_msg_25_downloading);
    activity.updateStatus(true, str);

  }

  @Override
  public void onStart() {

  }

  @Override
  public void onStatus40() {
    String str =
        activity.getString(R.string.backup_mode_upgrade_progress);
    activity.updateStatus(false, str);

  }

  @Override
  public void onStatus22() {
    String str =
        activity.getString(R.string.dev_update_msg_22_download_fail);

    // The report is made before the failure text is shown. onStartFailed reuses this method, so a
    // failed start is reported the same way.
    activity.reportDeviceUpgrade();

    activity.showStatus(str);
  }

  @Override
  public void onStatus31() {
    String str =
        activity.getString(R.string.dev_update_msg_31_firmware_error);

    activity.reportDeviceUpgrade();

    activity.showStatus(str);

  }

  @Override
  public void onStatus32() {
    String str =
        activity.getString(R.string.backup_mode_upgrade_progress);
    activity.updateStatus(false, str);

  }

  @Override
  public void onStatusTimeout() {
    String str =
        activity.getString(R.string.dev_update_msg_timeout);
    activity.showStatus(str);
  }

  @Override
  public void onStatus10() {
    // onStart is empty, so this call has no effect, and only the checking text is shown.
    onStart();
    String str =
        activity.getString(R.string.dev_update_msg_10_checking);
    activity.updateStatus(true, str);

  }

  @Override
  public void onStartFailed() {
    // A failed start is handled exactly like a failed download, including the call to
    // reportDeviceUpgrade.
    onStatus22();

  }

  @Override
  public void onPercentStart() {
    String str =
        activity.getString(R.string.backup_mode_upgrade_progress);
    activity.updateStatus(false, str);
  }

  @Override
  public void onPercentFailed() {
    String str =
        activity.getString(R.string.backup_mode_upgrade_failed);
    activity.showStatus(str);

  }

  @Override
  public void onPercentCancelled() {
    String str =
        activity.getString(R.string.dev_update_msg_22_download_fail);

    activity.showStatus(str);
  }

  @Override
  public void onPercent(int progress1) {
    // 100 and -100 are terminal values. 100 fills the wheel and shows the upgrade-ok text, while
    // -100 shows the download-failure text, and both report the upgrade. Any other value keeps the
    // in-progress text.
    if (progress1 == 100) {
      activity.runOnUiThread(new SetProgressTask(this, 100));

      String str =
          activity.getString(R.string.dev_update_msg_upgrade_ok);

      activity.reportDeviceUpgrade();
      activity.showStatus(str);
    } else if (progress1 == -100) {
      String str =
          activity.getString(R.string.dev_update_msg_22_download_fail);

      activity.reportDeviceUpgrade();
      activity.showStatus(str);
    } else {
      String str =
          activity.getString(R.string.backup_mode_upgrade_progress);

      activity.updateStatus(false, str);

      // The wheel only moves forward and stays within 1 to 100. With the wheel at 40, a late value
      // of 35 is dropped, while 55 is posted to the UI thread.
      if ((activity.progressWheel.currentProgress() <= progress1)
          && (progress1 > 0) && (progress1 <= 100)) {

        activity.runOnUiThread(new SetProgressTask(this, progress1));

      }
    }
  }

}
