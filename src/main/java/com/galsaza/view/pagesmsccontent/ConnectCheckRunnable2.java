/*
 * Runs one poll step of a pending multiroom join on the fragment's handler, posted there on each
 * timer tick. Once 15 seconds have passed since the task started, it stops the timer, clears the
 * fragment's busy flags and shows the async or sync timeout message. Before that, it requests the
 * source device's slave list unless an earlier request is still in flight.
 */
package com.galsaza.view.pagesmsccontent;

import android.util.Log;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.command.MultiroomApi;

final class ConnectCheckRunnable2 implements Runnable {

    final ConnectTimeoutTask2 task;

    ConnectCheckRunnable2(ConnectTimeoutTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        // For example, a start at 1000 ms checked at 16000 ms gives exactly 15000, which already
        // counts as a timeout.
        boolean isTimeout = (System.currentTimeMillis() - task.startTime) >= 15000L;
        Log.d("wlanConnectAp", " isChecking ... isTimeout ? " + isTimeout);

        if (isTimeout) {
            task.timer.cancel();
            task.fragment.syncing = false;

            task.fragment.refreshDeviceList();

            WAApplication.instance.showMessageOnUiThread(task.fragment.getActivity(), false, null);
            if (task.isAsync) {
                WAApplication.instance.showMessage(task.fragment.getActivity(), true, task.fragment.getString(R.string.drag_msg_play_async_fail_timeout));
            } else {
                WAApplication.instance.showMessage(task.fragment.getActivity(), true, task.fragment.getString(R.string.drag_msg_play_sync_fail_timeout));
            }
            task.fragment.pendingAction = false;
            WAApplication.instance.wifiReady = true;
        } else if (!task.fragment.syncing) {
            task.fragment.syncing = true;
            MultiroomApi.getSlaveList(task.sourceDevice, new DeviceListCallback(this));
        }
    }
}
