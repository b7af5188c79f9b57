/*
 * Sets the connect-AP hint text to show the linked network. A null or empty name shows
 * wifi_link_none, while any other name is appended after wifi_link_ok and a space.
 */
package com.galsaza.view.pagesdevconfig;

import com.nie.showbox.R;

class SetLinkTextTask implements Runnable {
  final DeviceConnectAPActivity activity;
  final String linkName;

  SetLinkTextTask(DeviceConnectAPActivity activity, String linkName) {
    this.activity = activity;
    this.linkName = linkName;
  }

  @Override
  public void run() {
    if ((linkName == null) || (linkName.equals(""))) {
      activity.hintText.setText(activity.getString(R.string.wifi_link_none));
    } else {
      activity.hintText.setText(activity.getString(R.string.wifi_link_ok) + " " + linkName);
    }
  }
}
