/*
 * Reloads the adapter from its own device list, redraws it, and only then asks the fragment to
 * connect the first device.
 */
package com.galsaza.view.pagesmsccontent;

import java.util.List;

final class RefreshListRunnable implements Runnable {

    final DeviceChooserFragment fragment;

    RefreshListRunnable(DeviceChooserFragment owner) {
        fragment = owner;
    }

    @Override
    public void run() {
        List devices = fragment.adapter.getDeviceList();
        fragment.adapter.setDevices(devices);
        fragment.adapter.notifyDataSetChanged();
        
        fragment.connectFirstDevice();
    }
}
