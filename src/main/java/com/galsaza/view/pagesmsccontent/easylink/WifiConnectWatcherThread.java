/*
 * Background poller started by WifiSettingFragment.onNext that looks for a registry device whose
 * SSID equals LinkDeviceAddActivity.routerSsid. It checks every 2 seconds for up to 15 seconds. On
 * a match it sets currentDevice and switches the activity to LINK_SET_CONNECT_NETWORK.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.os.Looper;

import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.service.SlaveDeviceRegistry;

/**
 * WiFi连接看门狗线程
 */
class WifiConnectWatcherThread extends Thread {
    final WifiSettingFragment fragment;
    boolean finished = false;
    int remainingMs = 15000;
    int pollIntervalMs = 2000;
    
    WifiConnectWatcherThread(WifiSettingFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        super.run();
        while (!finished) {
            for (DeviceItem linkDeviceItem : SlaveDeviceRegistry.getInstance().copyAllDevices()) {
                String deviceSsid = WAApplication.stripQuotes(linkDeviceItem.ssidName);
                String routerSsid = LinkDeviceAddActivity.routerSsid;
                if (deviceSsid.equals(routerSsid)) {
                    WAApplication.instance.currentDevice = linkDeviceItem;
                    // Looper.prepare gives this worker thread a looper before switchStep runs on
                    // it; Looper.loop then blocks this thread until that looper quits.
                    Looper.prepare();
                    ((LinkDeviceAddActivity) fragment.getActivity()).switchStep(
                        LinkStep.LINK_SET_CONNECT_NETWORK
                    );
                    Looper.loop();
                    finished = true;
                    break;
                }
            }
            try {
                // The budget drops before the sleep: 15000 ms in 2000 ms steps reaches -1000 on
                // the eighth pass, so there are eight scans, and the thread still sleeps once
                // after finishing.
                remainingMs -= pollIntervalMs;
                if (remainingMs <= 0) {
                    finished = true;
                }
                Thread.sleep(pollIntervalMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
