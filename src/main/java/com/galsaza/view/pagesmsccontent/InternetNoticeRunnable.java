package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;

/**
 * Shows the internet notice while the selected device reports no internet access, and hides it
 * when the device reports access.
 */
class InternetNoticeRunnable implements Runnable {

    final LeftMenuFragment owner;

    InternetNoticeRunnable(LeftMenuFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        DeviceItem selectedDevice = WAApplication.instance.selectedDevice;
        if (selectedDevice == null) return;

        if (selectedDevice.devStatus.isInternetOn()) {
            owner.internetTextView.setVisibility(View.GONE);
        } else {

            String string = WAApplication.instance.getResources().getString(R.string.internet_accessed_fail);
            owner.internetTextView.setVisibility(View.VISIBLE);
        }
    }
}
