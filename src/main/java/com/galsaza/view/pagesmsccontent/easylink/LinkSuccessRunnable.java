/*
 * Runs on the network list fragment's handler once linking succeeds. It shows a switching message
 * that names the current device, points the Wi-Fi helper at sendListener and asks it to reconnect
 * to that device. It then clears the handler's pending work.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;

/**
 * 链接成功运行器
 */
class LinkSuccessRunnable implements Runnable {
    final NetworkListFragment fragment;
    
    LinkSuccessRunnable(NetworkListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        DeviceItem deviceItem = WAApplication.instance.currentDevice;
        WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), true,
                fragment.getString(R.string.wifi_switch_to_start) + "\n" + deviceItem.deviceName + fragment.getString(R.string.wifi_switch_to_end));
        fragment.wifiHelper.setDialogEnabled(true);
        fragment.wifiHelper.setListener(fragment.sendListener);
        fragment.wifiHelper.reconnectDevice(deviceItem);
        // Passing null removes every pending callback and message, timeoutTask included, so no
        // timeout fires during the reconnect.
        fragment.handler.removeCallbacksAndMessages(null);
        fragment.handler.removeCallbacks(fragment.timeoutTask);
    }
}
