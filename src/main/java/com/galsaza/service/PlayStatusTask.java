/*
 * Timer task that polls the controller's info through getInfoEx. It polls on every run for a
 * master device, and for a slave only when the app is not offline and its pendMask is 'mask';
 * stopped controllers are skipped.
 */
package com.galsaza.service;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

class PlayStatusTask extends TimerTask {
	final UpnpPlayController owner;
	PlayStatusTask(UpnpPlayController controller) {
		owner = controller;
	}

	@Override
	public void run() {
		if ((!this.owner.stopped) && (this.owner.deviceInfo != null)) {
			if (this.owner.deviceInfo.pendSlave.equals("master")) {
				this.owner.getInfoEx(null);
			} else if (this.owner.deviceInfo.pendSlave.equals("slave")) {
				if (!WAApplication.instance.offlineMode) {
					if (this.owner.deviceInfo.pendMask.equals("mask")) {
						this.owner.getInfoEx(null);
					}
				}
			}
		}
	}
}
