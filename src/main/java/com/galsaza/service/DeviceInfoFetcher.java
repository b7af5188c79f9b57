/*
 * Runs on its own thread to fetch one device's information: run sends the first request, and later
 * retries come from DeviceInfoCallback's failure path. Up to four requests are sent in all; after
 * the fourth failure the device and item go to fetchDeviceStatus instead.
 */
package com.galsaza.service;

import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;

import org.teleal.cling.model.meta.Device;

class DeviceInfoFetcher extends Thread {
    final DlnaDeviceListener manager;

    private int retryCount = 0; // 控制 请求次数

    private final int maxRetries;

    Device device;

    DeviceItem deviceInfo;

    public DeviceInfoFetcher(DlnaDeviceListener deviceManager, Device device, DeviceItem deviceInfo) {
        super();
        this.manager = deviceManager;
        this.maxRetries = 4;
        this.device = device;
        this.deviceInfo = deviceInfo;
    }

    // 超过重试次数则剔除设备, 否则再次请求设备信息
    final void requestDeviceInfo() {
        // Trace: run makes attempt 1, failures lead to attempts 2, 3 and 4, and the fourth failure
        // finds retryCount at 4 and gives up.
        if (retryCount >= maxRetries) {
            Log.e("GetControlDeviceInfo", deviceInfo.uuid + " 的信息 没能成功获取，无法上线 ; 剔除设备 以便 其重新上线");
            manager.fetchDeviceStatus(device, deviceInfo);
            return;
        } else {
            retryCount++;
            Log.w("GetControlDeviceInfo", deviceInfo.uuid + " 的信息尝试获取中,尝试次数:" + retryCount);
        }

        // Uses the upnpService field that UpnpServiceConnection sets on WAApplication.instance
        // once connected.
        UpnpPlayController.requestDeviceInfo(device, WAApplication.instance.upnpService, new DeviceInfoCallback(this));
    }

    @Override
    public void run() {
        super.run();

        Log.w("GetControlDeviceInfo", "开始获取其信息 search device NM IP is " + deviceInfo.uuid + " ; " + deviceInfo.ipAddress);

        requestDeviceInfo();
    }

}
