/*
 * Checks the slave list fetched by a join poll to see whether the target device has joined the
 * source. A match is an entry with the target's uuid and pend mask "mask" in async mode, or
 * "unmask" otherwise. On a match it records the source as the entry's router, stops the timer,
 * caches the entry, copies its mask onto any slave registry entry, then refreshes the list and
 * shows a success message. Both outcomes clear the syncing flag so a later tick can poll again.
 */
package com.galsaza.view.pagesmsccontent;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.service.DeviceCache;
import com.galsaza.service.SlaveDeviceRegistry;

import java.util.List;

final class DeviceListCallback implements com.galsaza.command.ListCallback {

    final ConnectCheckRunnable2 checkRunnable;

    DeviceListCallback(ConnectCheckRunnable2 owner) {
        checkRunnable = owner;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Clearing syncing lets the next timer tick send a new request, and the timer keeps
        // running until a match or the timeout.
        checkRunnable.task.fragment.syncing = false;
    }

    @Override
    public void onSuccess(List<DeviceItem> wrapperList) {
        DeviceItem matchedEntry = null;
        int matchFound = 0;
        // Only the first entry with both the target uuid and the expected mask counts. An entry
        // with the uuid but the other mask is passed over.
        for (int i = 0; i < wrapperList.size(); i++) {
            DeviceItem entry = wrapperList.get(i);

            if (checkRunnable.task.isAsync) {
                if (entry.uuid.equals(checkRunnable.task.targetDevice.uuid)
                        && entry.pendMask.equals("mask")) {
                    matchedEntry = entry;
                    matchFound = 1;
                    break;
                }
                
            } else {
                if (entry.uuid.equals(checkRunnable.task.targetDevice.uuid)
                        && entry.pendMask.equals("unmask")) {
                    matchedEntry = entry;
                    matchFound = 1;
                    break;
                }
            }
        }
        if (matchFound != 0) {
            // The source's uuid and name are written onto the matched entry before it is cached,
            // so the cached entry carries its router.
            matchedEntry.router = checkRunnable.task.sourceDevice.uuid;
            matchedEntry.routerAlias = checkRunnable.task.sourceDevice.deviceName;
            checkRunnable.task.timer.cancel();
            DeviceCache.getInstance().putDevice(matchedEntry.uuid, matchedEntry);

            DeviceItem slave = SlaveDeviceRegistry.getInstance().getDevice(
                    matchedEntry.uuid);
            if (slave != null) {
                slave.pendMask = matchedEntry.pendMask;
            }
            // After a successful join, no device remains selected.
            WAApplication.instance.selectedDevice = null;

            //刷新
            checkRunnable.task.fragment.refreshDeviceList();

            WAApplication.instance.showMessageOnUiThread(
                    checkRunnable.task.fragment.getActivity(),
                    false, null);

            if (checkRunnable.task.isAsync) {
                WAApplication.instance.showMessage(
                        checkRunnable.task.fragment.getActivity(),
                        true, checkRunnable.task.fragment.getString(
                                R.string.drag_msg_play_async_success));
            } else {
                WAApplication.instance.showMessage(
                        checkRunnable.task.fragment.getActivity(),
                        true, checkRunnable.task.fragment.getString(
                                R.string.drag_msg_play_sync_success));
            }

            // Clearing pendingAction lets the broadcast receiver and the float-view teardown
            // refresh the list again.
            checkRunnable.task.fragment.pendingAction = false;
            WAApplication.instance.wifiReady = true;
        }
        checkRunnable.task.fragment.syncing = false;
    }
}
