/*
 * Timer task run by LinkCheckSlaveFragment that waits for the linked device to appear in
 * SlaveDeviceRegistry. Each run either gives up once 40 seconds have passed since startTime and
 * moves to the retry step, or looks up targetId. On a match it cancels the timer, replaces the
 * wait message with a completion message and hands the device to the fragment.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.util.Log;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.service.SlaveDeviceRegistry;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 链接检查从设备任务
 */
class LinkCheckSlaveTask extends TimerTask {
    final LinkCheckSlaveFragment fragment;
    final long startTime;
    final Timer timer;
    
    LinkCheckSlaveTask(LinkCheckSlaveFragment fragment, long startTime, Timer timer) {
        this.fragment = fragment;
        this.startTime = startTime;
        this.timer = timer;
    }
    
    @Override
    public void run() {
        // With a 2000 ms period, the 40000 ms limit allows about 20 polls before the retry step.
        if (System.currentTimeMillis() - startTime > 40000L) {
            timer.cancel();
            Log.v("toPosition", "----easy link check slave-- timeout to retry");
            fragment.showLinkRetry();
        } else {
            DeviceItem deviceItem = SlaveDeviceRegistry.getInstance().getDevice(fragment.targetId);
            Log.v("toPosition", "----easy link check slave-- d===" + deviceItem);
            // A device found under targetId only counts when its ipAddress equals targetHost.
            if (deviceItem != null && deviceItem.ipAddress.equals(fragment.targetHost)) {
                timer.cancel();
                WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
                WAApplication.instance.showMessage(fragment.getActivity(), true, fragment.getString(R.string.easy_link_over));
                fragment.onDeviceFound(deviceItem);
            }
            // A new search is triggered on every poll, including the one that found the device, so
            // the registry can be filled for the next run.
            WAApplication.instance.serviceManager.searchAll();
        }
    }
}
