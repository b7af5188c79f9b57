/*
 * Handles a click by cancelling any ROM update in progress through RomUpdater, then finishing the
 * upgrade activity and playing the push-right-out exit animation.
 */
package com.galsaza.view.pagesdevconfig;

import android.view.View;

import com.nie.showbox.R;
import com.galsaza.firmware.RomUpdater;

class BackClickListener implements View.OnClickListener {
  final DeviceUpgradeActivity activity;

  BackClickListener(DeviceUpgradeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    RomUpdater.cancel();
    activity.finish();
    activity.overridePendingTransition(0, R.anim.push_right_out);
  }
}
