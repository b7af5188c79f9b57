/*
 * Runs on the fragment's handler each time the join timer fires. After 35 seconds it gives up and
 * restores the idle state; otherwise it asks the target master for its slave list, and
 * SlaveCheckCallback decides whether the join is done. While syncing is set, no new query is sent,
 * so a slow reply is not overlapped by the next tick.
 */
package com.galsaza.view.pagesmsccontent;

import android.util.Log;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.command.MultiroomApi;

class ConnectCheckRunnable implements Runnable {

	final ConnectTimeoutTask task;

	ConnectCheckRunnable(ConnectTimeoutTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// The start time is set in startSlaveConnect, and the first tick is 3 s later with one
		// every 5 s after that; the tick at 38 s is the first to see 35000 ms passed, so up to
		// seven queries go out.
		boolean isTimeout = (System.currentTimeMillis() - task.startTime) >= 1000 * 35;
		Log.d("wlanConnectAp", " isChecking ... isTimeout ? " + isTimeout);
		if (isTimeout) {
			task.timer.cancel();
			task.owner.syncing = false;
			task.owner.refreshDeviceList();
			WAApplication.instance.showMessageOnUiThread(task.owner.getActivity(), false, null);
			WAApplication.instance.showMessage(task.owner.getActivity(), true,
					task.owner.getString(R.string.drag_msg_play_sync_fail_timeout));
			task.owner.pendingAction = false;
			WAApplication.instance.wifiReady = true;

		} else {
			// ask the master for its slaves to see whether the device has joined
			if (!task.owner.syncing) {
				task.owner.syncing = true;
				MultiroomApi.getSlaveList(task.masterDevice, new SlaveCheckCallback(
						ConnectCheckRunnable.this));
			}
		}
	}
}
