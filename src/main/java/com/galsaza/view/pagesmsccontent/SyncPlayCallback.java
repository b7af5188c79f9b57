/*
 * Carries on a slave's move to another group once the target master reports its network. Going by
 * the call in joinSlaveWithCallback, device is the target group's master, masterDevice the dragged
 * slave and slaveDevice its old master. onResult connects the dragged slave to the target's access
 * point and hands off to startSlaveConnect, which polls for it; onFailure restores the idle state
 * and shows the timeout message.
 */
package com.galsaza.view.pagesmsccontent;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.command.PairCallback;
import com.galsaza.command.WifiConnector;
import com.galsaza.device.DeviceItem;

class SyncPlayCallback implements PairCallback {

	final DeviceChooserFragment owner;
	final DeviceItem device;
	final DeviceItem masterDevice;
	final DeviceItem slaveDevice;

	SyncPlayCallback(DeviceChooserFragment fragment, DeviceItem slave, DeviceItem router,
			DeviceItem togroup) {
		owner = fragment;
		device = slave;
		masterDevice = router;
		slaveDevice = togroup;
	}

	@Override
	public void onResult(String ssidAtRouter, String ssidAtSlave) {
		String msg = owner.getString(R.string.pleasewait);
		WAApplication.instance.showMessageOnUiThread(owner.getActivity(), true, msg);
		// The target master's status gets the router-side SSID before connectMultiroomAp runs.
		device.devStatus.ssid = ssidAtRouter;
		WifiConnector.connectMultiroomAp(masterDevice, slaveDevice, device);
		// Arguments go as (dragged slave, target master), the order startSlaveConnect expects.
		owner.startSlaveConnect(masterDevice, device);
	}

	@Override
	public void onFailure(Throwable error) {
		owner.syncing = false;
		owner.refreshDeviceList();
		WAApplication.instance.showMessageOnUiThread(owner.getActivity(), false, null);
		WAApplication.instance.showMessage(owner.getActivity(), true,
				owner.getString(R.string.drag_msg_play_sync_fail_timeout));
		owner.pendingAction = false;
		WAApplication.instance.wifiReady = true;
	}
}
