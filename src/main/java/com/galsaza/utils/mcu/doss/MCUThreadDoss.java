/*
 * MCU dispatch thread whose start and message callbacks pass straight to MCUDispatchThread without
 * adding any behaviour of their own.
 */
package com.galsaza.utils.mcu.doss;

import com.galsaza.utils.mcu.MCUDispatchThread;

/*
 * MCU 协议连接
 * */
public class MCUThreadDoss extends MCUDispatchThread {
	private final String tag = "MCU";

	public MCUThreadDoss(String deviceId, String host, int port) {
		super(deviceId, host, port);
	}

	@Override
	public void onStarted() {
		super.onStarted();
	}

	@Override
	public void onMessage(String payload) {
		super.onMessage(payload);
	}
}
