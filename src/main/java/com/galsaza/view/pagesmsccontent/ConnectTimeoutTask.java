/*
 * Timer task that carries one join attempt: the fragment, the start time, its own Timer, the
 * target master and the joining device. Each tick posts a ConnectCheckRunnable to handler7, so the
 * check runs there rather than on the Timer thread.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.device.DeviceItem;

import java.util.Timer;
import java.util.TimerTask;

class ConnectTimeoutTask extends TimerTask {

	final DeviceChooserFragment owner;
	final long startTime;
	/**
	 * Kept so the check can cancel it on success or timeout, which ends the fixed-rate schedule.
	 */
	final Timer timer;
	final DeviceItem masterDevice;
	final DeviceItem slaveDevice;

	ConnectTimeoutTask(final DeviceChooserFragment fragment, final long startTime,
			final Timer timer, final DeviceItem router, final DeviceItem slave) {
		owner = fragment;
		this.startTime = startTime;
		this.timer = timer;
		this.masterDevice = router;
		this.slaveDevice = slave;
	}

	@Override
	public void run() {
		owner.handler7.post(new ConnectCheckRunnable(ConnectTimeoutTask.this));
	}
}
