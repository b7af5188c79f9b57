/*
 * Takes the target master's slave list for ConnectCheckRunnable and finishes the join when the
 * awaited device is in it. On a match it stops the poll timer, caches the slave, copies the
 * master's play status to it, adds it to the playback service, refreshes the list and shows the
 * success message. Each reply, success or failure, clears syncing so the next tick can query
 * again.
 */
package com.galsaza.view.pagesmsccontent;

import android.util.Log;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.command.ListCallback;
import com.galsaza.device.DeviceItem;
import com.galsaza.service.DeviceCache;

import java.util.List;

class SlaveCheckCallback implements ListCallback {

	final ConnectCheckRunnable parent;

	SlaveCheckCallback(ConnectCheckRunnable owner) {
		parent = owner;
	}

	@Override
	public void onFailure(Throwable error) {
		WAApplication.instance.showMessage(parent.task.owner.getActivity(), true, "has Slave Item onFailure\n");
		parent.task.owner.syncing = false;
	}

	@Override
	public void onSuccess(List<DeviceItem> tmp) {
		DeviceItem slave = null;
		boolean isSlaveAdded = false;

		// Matches by uuid; slave is the matched entry only when isSlaveAdded is true, otherwise
		// the last entry, or null for an empty list.
		for (int i = 0; i < tmp.size(); i++) {
			slave = tmp.get(i);
			if (slave.uuid.equals(parent.task.slaveDevice.uuid)) {
				isSlaveAdded = true;
				break;
			}
		}

		if (isSlaveAdded) {
			parent.task.timer.cancel();

			Log.d("slaveConfig", " isChecking ...add to  upnplist , " + slave.ssidName + ",uuid==>"
					+ slave.uuid);
			DeviceCache.getInstance().putDevice(slave.uuid, slave);
			slave.playerStatus.setPlayStatus(parent.task.masterDevice.playerStatus.getPlayStatus());

			WAApplication.instance.playbackService.addDlnaDevice(slave);
			WAApplication.instance.playbackService.refreshDevice(slave.uuid,
					"from drag drop device to config doCheckingSlave");
			parent.task.owner.syncDevices(parent.task.masterDevice, slave);
			parent.task.owner.refreshDeviceList();
			WAApplication.instance.showMessageOnUiThread(parent.task.owner.getActivity(), false, null);
			WAApplication.instance.showMessage(parent.task.owner.getActivity(), true, parent.task.owner
					.getString(R.string.drag_msg_play_sync_success));

			parent.task.owner.pendingAction = false;
			WAApplication.instance.wifiReady = true;
		}
		parent.task.owner.syncing = false;
	}
}
