/*
 * Holds the state of the chained download-status polling: the listener, the error streak, the last
 * two parsed statuses and the 20 second window that UpdateStatusCallback checks for count 0. start
 * waits 500 ms and sends one request with a fresh callback. Each reply or error then decides
 * whether start is called again.
 */
package com.galsaza.firmware;

class UpdateStatusPoller {

	private String host;
	UpdateActions listener;
	int errorCount = 0;

	public UpdateStatusPoller(String remoteIp, UpdateActions listener) {
		this.host = remoteIp;
		this.listener = listener;
		// The window for count-0 replies starts when the poller is made.
		this.lastCheckTime = System.currentTimeMillis();
	}

	private synchronized void requestStatus() {
		UpdateStarter.requestDownloadStatus(host, new UpdateStatusCallback(
				this));
	}

	public synchronized void start() {
		try {
			Thread.sleep(500);
		} catch (Exception e) {
		}
		requestStatus();
	}

	UpdateStatus previousStatus;
	UpdateStatus currentStatus;

	long lastCheckTime = 0;
	long currentTime = 0;
	long timeoutMillis = 20000;
}
