/*
 * Stands between the status replies and the caller's listener. It implements the same listener
 * interface, so the status callback reports to it and it forwards each event. poll() waits 500 ms
 * before each status request and does nothing after cancellation. The listener is optional, and
 * every forward is skipped when it is null.
 */
package com.galsaza.firmware;

import com.galsaza.http.HttpCallback;

/**
 * Sends status requests through UpdateStatusCallback2 and relays status events to the listener.
 * Status 32 is what starts percent polling.
 */
class FirmwareStatusWatcher implements FirmwareUpdateListener {

	private String host;
	FirmwareUpdateListener listener;

	public FirmwareStatusWatcher(String host, FirmwareUpdateListener listener) {
		this.host = host;
		this.listener = listener;
	}

	/**
	 * Synchronized, so two threads cannot interleave the sleep and the send on one watcher. If
	 * cancelled has been set by the time the request is sent, onPercentCancelled is reported
	 * through the forwarding method below.
	 */
	public synchronized void poll() {
		if (FirmwareUpdater.cancelled) {
			return;
		}
		try {
			Thread.sleep(500);
		} catch (Exception e) {
		}
		FirmwareUpdater.requestStatus(host, callback);
		if (FirmwareUpdater.cancelled) {
			onPercentCancelled();
		}
	}

	int pollCount = 0;
	int errorCount = 0;

	/**
	 * One callback object, holding this watcher, serves every status request that the watcher
	 * sends.
	 */
	final HttpCallback callback = new UpdateStatusCallback2(this);

	@Override
	public void onPercent(int percent) {
		if (listener != null) {
			listener.onPercent(percent);
		}
	}

	@Override
	public void onStatus20() {
		if (listener != null) {
			listener.onStatus20();
		}
	}

	@Override
	public void onStatus25() {
		if (listener != null) {
			listener.onStatus25();
		}
	}

	@Override
	public void onStatus40() {
		if (listener != null) {
			listener.onStatus40();
		}
	}

	@Override
	public void onStatus22() {
		if (listener != null) {
			listener.onStatus22();
		}
	}

	@Override
	public void onStatus31() {
		if (listener != null) {
			listener.onStatus31();
		}
	}

	@Override
	public void onStatus32() {
		// The status is forwarded and then percent polling begins. With no listener, neither
		// happens.
		if (listener != null) {
			listener.onStatus32();
			// A new FirmwarePercentPoller is built for each status 32 event. Its constructor
			// reports onPercentStart to the same listener before the first percent poll.
			FirmwarePercentPoller poller = new FirmwarePercentPoller(host, listener);
			poller.poll();
		}
	}

	@Override
	public void onStatusTimeout() {
		if (listener != null) {
			listener.onStatusTimeout();
		}
	}

	@Override
	public void onStart() {
		if (listener != null) {
			listener.onStart();
		}
	}

	@Override
	public void onStartFailed() {
		if (listener != null) {
			listener.onStartFailed();
		}
	}

	@Override
	public void onPercentStart() {
		if (listener != null) {
			listener.onPercentStart();
		}
	}

	@Override
	public void onPercentFailed() {
		if (listener != null) {
			listener.onPercentFailed();
		}
	}

	@Override
	public void onPercentCancelled() {
		if (listener != null) {
			listener.onPercentCancelled();
		}
	}

}
