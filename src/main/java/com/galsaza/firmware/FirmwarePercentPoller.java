/*
 * Holds the state of one run of percent polling: the last two progress values, the failure streak,
 * and a single FirmwarePercentCallback that is reused for every request. Building it reports
 * onPercentStart. Each poll() waits 500 ms and then sends one request, unless the update was
 * cancelled.
 */
package com.galsaza.firmware;

import com.galsaza.http.HttpCallback;

class FirmwarePercentPoller {

	private String host;
	FirmwareUpdateListener listener;

	public FirmwarePercentPoller(String host, FirmwareUpdateListener listener) {
		this.host = host;
		this.listener = listener;
		if (listener != null) {
			listener.onPercentStart();
		}
	}

	public synchronized void poll() {
		if (FirmwareUpdater.cancelled) {
			return;
		}
		try {
			Thread.sleep(500);
		} catch (Exception e) {
		}
		FirmwareUpdater.requestPercent(host, callback);
		// If cancelled is set by the time the request has gone out, the cancellation is reported
		// here as well.
		if (FirmwareUpdater.cancelled && listener != null) {
			listener.onPercentCancelled();
		}
	}

	int previousPercent = -1;
	int currentPercent = -1;
	int failureCount = 0;

	final HttpCallback callback = new FirmwarePercentCallback(this);
}
