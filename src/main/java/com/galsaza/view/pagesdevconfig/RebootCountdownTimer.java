/*
 * Counts down the device reboot wait and passes the whole seconds left to the activity on each
 * tick. When the count ends, it marks the activity as rebooting and shows the timeout text.
 */
package com.galsaza.view.pagesdevconfig;

import android.os.CountDownTimer;

import com.nie.showbox.R;

class RebootCountdownTimer extends CountDownTimer {
  final DeviceNewUpgradeActivity activity;

  public RebootCountdownTimer(DeviceNewUpgradeActivity activity,
      long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onFinish() {
    activity.isRebooting = true;
    String status = activity.getString(R.string.dev_reboat_timeout);
    activity.showStatusMessage(status);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Integer division truncates, so 9500 ms left gives 9.
    int curTime = (int) (millisUntilFinished / 1000);

    activity.updateRebootTime(curTime);

  }
}
