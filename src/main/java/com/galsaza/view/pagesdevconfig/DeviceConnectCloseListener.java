/*
 * Closes the AP selection screen when its back image is tapped, calling finish with no custom
 * transition animation.
 */
package com.galsaza.view.pagesdevconfig;

import android.view.View;

class DeviceConnectCloseListener implements View.OnClickListener {
    final DeviceConnectAPActivity activity;

    DeviceConnectCloseListener(DeviceConnectAPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
