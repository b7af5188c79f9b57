/*
 * Posted by WifiConnector after a connect attempt. When run, it starts a ReconnectThread so the
 * polling sleeps stay off the handler's thread.
 */
package com.galsaza.utils;

import com.galsaza.device.DeviceItem;

class ReconnectTask implements Runnable {
	final DeviceItem device;
	final ConnectListener listener;
	final WifiConnector owner;
	
	ReconnectTask(WifiConnector owner, DeviceItem device, ConnectListener listener) {
		this.owner = owner;
		this.device = device;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		new ReconnectThread(this).start();
	}
	
}
