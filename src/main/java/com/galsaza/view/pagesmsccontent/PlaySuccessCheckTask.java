/*
 * Polls on each timer tick, for up to 40 seconds, for an async join to land. A tick ends polling
 * with success once any of the given devices appears in the slave registry. Every tick inside the
 * window also starts a new device search. Past 40 seconds it stops the timer, refreshes the list
 * and shows the async timeout message. Both endings clear pendingAction and set wifiReady back to
 * true.
 */
package com.galsaza.view.pagesmsccontent;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.service.SlaveDeviceRegistry;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

final class PlaySuccessCheckTask extends TimerTask {

    final DeviceChooserFragment fragment;
    final long startTime;
    final Timer timer;
    final List devices;

    PlaySuccessCheckTask(DeviceChooserFragment owner,
                         long start, Timer tiemr, List devices) {
        fragment = owner;
        startTime = start;
        timer = tiemr;
        this.devices = devices;
    }

    @Override
    public void run() {

        long ll = System.currentTimeMillis();
        // For example, a start at 0 ms checked at 39999 ms keeps polling, while a check at 40000
        // ms times out.
        if (ll - startTime < 40000L) {
            boolean allconnected = false;
            Iterator iterator = devices.iterator();

            // The loop stops at the first device found in the registry, so one joined device is
            // enough.
            while (iterator.hasNext()) {
                DeviceItem device = (DeviceItem) iterator.next();
                if (SlaveDeviceRegistry.getInstance().getDevice(
                        device.uuid) == null)
                    continue;
                allconnected = true;
                break;
            }
            if (allconnected) {
                timer.cancel();

                //刷新一次列表
                fragment.refreshDeviceList();

                WAApplication.instance.showMessageOnUiThread(
                        fragment.getActivity(), false, null);
                WAApplication.instance
                        .showMessage(
                                fragment.getActivity(),
                                true,
                                fragment.getString(R.string.drag_msg_play_async_success));

                fragment.pendingAction = false;
                WAApplication.instance.wifiReady = true;
            }
            // The search also runs on the tick that succeeded, after the timer was cancelled.
            WAApplication.instance.serviceManager.searchAll();
            long l2 = System.currentTimeMillis();
            System.out.println("实际耗时(ms) " + (l2 - ll));
            return;
        }
        timer.cancel();
        fragment.refreshDeviceList();
        WAApplication.instance.showMessageOnUiThread(
                fragment.getActivity(), false, null);
        WAApplication.instance.showMessage(
                fragment.getActivity(), true,
                fragment
                        .getString(R.string.drag_msg_play_async_fail_timeout));
        fragment.pendingAction = false;
        WAApplication.instance.wifiReady = true;
        return;
    }
}
