/*
 * Periodic task of RetryTimer that waits for the current device to reappear, matched by SSID,
 * among SlaveDeviceRegistry's master devices. On a match it adopts that registry entry as
 * currentDevice, stops and hides the wait message. It then either opens AliasSettingActivity, when
 * the device has no distinct name, or finishes LinkDeviceAddActivity. Once the attempt limit is
 * reached it stops, hides the message and finishes LinkDeviceAddActivity.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.content.Intent;

import com.nie.showbox.R;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.service.SlaveDeviceRegistry;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;

import java.util.List;
import java.util.TimerTask;

/**
 * 重试任务
 */
class RetryTask extends TimerTask {
    final RetryTimer retryTimer;
    
    RetryTask(RetryTimer retryTimer) {
        this.retryTimer = retryTimer;
    }

    @Override
    public void run() {
        // addAndGet counts before the test. With maxAttempts 5, runs 1 to 4 search and run 5 gives
        // up; at a 3 second period starting at 0, that happens at about 12 seconds.
        if (retryTimer.attemptCount.addAndGet(1) < retryTimer.maxAttempts) {
            
            WAApplication.instance.showMessageOnUiThread(
                retryTimer.fragment.getActivity(), true, 
                retryTimer.fragment.getResources().getString(R.string.pleasewait)
            );
            
            DeviceItem currentDevice = WAApplication.instance.currentDevice;
            List<DeviceItem> masterDevices = SlaveDeviceRegistry.getInstance().getMasterDevices();
            
            boolean deviceFound = false;
            
            for (DeviceItem deviceItem : masterDevices) {
                if (deviceItem != null) {
                    String ssid1 = WAApplication.stripQuotes(deviceItem.ssidName);
                    // currentDevice must be non-null here; both SSIDs are compared only after
                    // stripQuotes, so quoted and unquoted forms match.
                    String ssid2 = WAApplication.stripQuotes(currentDevice.ssidName);
                    if (ssid1.equals(ssid2)) {
                        WAApplication.instance.currentDevice = deviceItem;
                        deviceFound = true;
                        break;
                    }
                }
            }
            
            if (deviceFound) {
                // cancel stops this task's future runs; the current run still goes on to the
                // navigation below.
                this.cancel();
                WAApplication.instance.showMessageOnUiThread(retryTimer.fragment.getActivity(), false, null);
                DeviceItem currentDev = WAApplication.instance.currentDevice;
                if (currentDev != null) {
                    String deviceName = currentDev.deviceName;
                    String ssidName = currentDev.ssidName;
                    // 设备尚未设置别名时跳转到别名设置页面
                    if (ssidName.equals(deviceName) || deviceName.trim().length() == 0) {
                        Intent aliasIntent = new Intent(
                            retryTimer.fragment.getActivity(), AliasSettingActivity.class
                        );
                        retryTimer.fragment.startActivity(aliasIntent);
                        ((LinkDeviceAddActivity) retryTimer.fragment.getActivity()).overridePendingTransition(
                            R.anim.slide_up_in, R.anim.slide_down_out
                        );
                        ((LinkDeviceAddActivity) retryTimer.fragment.getActivity()).finish();
                        // Returns so the ActivityStack finish below is skipped, since the link
                        // activity was already finished directly.
                        return;
                    }
                }
                // A device that already has its own name closes the link flow without the alias
                // step.
                ActivityStack.getInstance().finishActivity(LinkDeviceAddActivity.class);
            }
        } else {
            this.cancel();
            WAApplication.instance.showMessageOnUiThread(retryTimer.fragment.getActivity(), false, null);
            ActivityStack.getInstance().finishActivity(LinkDeviceAddActivity.class);
        }
    }
}
