/*
 * Receives the DeviceApi.getStatusEx result for AboutDeviceActivity and runs a
 * DeviceInfoUpdateRunnable with it on the UI thread; onError does nothing.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.command.DeviceStatusListener;
import com.galsaza.device.DeviceProperty;

class AboutDeviceCallback implements DeviceStatusListener {
    final AboutDeviceActivity activity;

    AboutDeviceCallback(AboutDeviceActivity a) {
        activity = a;
    }

    @Override
    public void onStatus(String uuid, final DeviceProperty deviceInfo) {
        activity.runOnUiThread(new DeviceInfoUpdateRunnable(this, deviceInfo));
    }

    @Override
    public void onError(Throwable error) {
    }
}
