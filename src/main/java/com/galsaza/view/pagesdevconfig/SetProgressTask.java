/*
 * Runnable posted to the UI thread. It sets the upgrade progress wheel to a value, labels it as a
 * percentage such as "55%" and sets the text size to 20.
 */
package com.galsaza.view.pagesdevconfig;

class SetProgressTask implements Runnable {
  final DeviceUpgradeCallback parent;
  final int progress;

  SetProgressTask(DeviceUpgradeCallback parent, int progress) {
    this.parent = parent;
    this.progress = progress;
  }

  @Override
  public void run() {
    parent.activity.progressWheel.setProgressStardard(progress);
    parent.activity.progressWheel.setText(progress + "%");
    parent.activity.progressWheel.setTextSize(20);
  }
}
