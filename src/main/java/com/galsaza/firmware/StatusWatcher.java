/*
 * Runs on its own thread and polls the remote update status every 500 ms while no request is
 * pending. It stands between StatusWatcherCallback and the caller's RomUpdateListener. The
 * callback calls refreshTimeout and the onStatus methods here, and several of those clear running
 * before forwarding, which ends the loop in run(). Status 32 also starts a PercentPollTask on a
 * new thread. Time is measured through lastUpdateTime, which the loop advances while waiting and
 * the callback advances on each reply or error.
 */
package com.galsaza.firmware;

import com.galsaza.http.HttpCallback;

class StatusWatcher implements RomUpdateListener, Runnable {

	private String host;
	RomUpdateListener listener;

	public StatusWatcher(String host, RomUpdateListener listener) {
		requestPending = 0;
		running = true;
		this.host = host;
		this.listener = listener;
	}

	/**
	 * 10000 * 90 = 900000 ms, fifteen minutes between startTime and the last recorded update time.
	 */
	private int timeoutMillis = 10000 * 90;
	private long startTime = 0;
	private long lastUpdateTime = 0;
	volatile int requestPending = 0;
	volatile boolean running = true;
	int failureCount = 0;

	/**
	 * Read by StatusWatcherCallback.onError, which checks before it increments. The eleventh error
	 * in a row, with no reply in between, stops polling.
	 */
	int maxFailures = 10;

	/**
	 * Compares the stored lastUpdateTime, not the clock, so the result changes only when run() or
	 * refreshTimeout records a new time. Before either has done so, 0 minus startTime is negative
	 * and the check is false.
	 */
	final boolean isTimedOut() {
		return lastUpdateTime - startTime >= timeoutMillis;
	}

	final void refreshTimeout() {
		this.lastUpdateTime = System.currentTimeMillis();
		if (isTimedOut()) {
			running = false;
		}
	}

	int retryCount = 0;
	final HttpCallback callback = new StatusWatcherCallback(this);

	@Override
	public void onStatus10() {
		if (listener != null) {
			listener.onStatus10();
		}
	}

	@Override
	public void onPercent(int percent) {
		if (listener != null) {
			listener.onPercent(percent);
		}
	}

	/**
	 * Statuses 20, 22, 31 and 32, the timeout and cancellation all clear running and end polling.
	 * Statuses 10, 25 and 40 only forward, so polling goes on.
	 */
	@Override
	public void onStatus20() {
		running = false;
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
		running = false;
		if (listener != null) {
			listener.onStatus22();
		}
	}

	@Override
	public void onStatus31() {
		running = false;
		if (listener != null) {
			listener.onStatus31();
		}
	}

	@Override
	public void onStatus32() {
		running = false;
		if (listener != null) {
			listener.onStatus32();
			// With no listener, running is still cleared, but no percent polling starts.
			Thread worker = new Thread(new PercentPollTask(host, listener));
			worker.start();
		}
	}

	@Override
	public void onStatusTimeout() {
		running = false;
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
		running = false;
		if (listener != null) {
			listener.onPercentCancelled();
		}
	}

	@Override
	public void run() {
		this.startTime = System.currentTimeMillis();
		// cancelled is read on every pass, so cancellation ends the loop even while a request is
		// pending.
		while ((!isTimedOut()) && running && !RomUpdater.cancelled) {
			if (requestPending == 1) {
				// A request is still in flight: only advance the clock.
				this.lastUpdateTime = System.currentTimeMillis();
			} else {
				requestPending = 1;
				RomUpdater.requestStatus(host, callback);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// When cancellation and timeout both hold, only onPercentCancelled is reported.
		if (RomUpdater.cancelled) {
			onPercentCancelled();
			return;
		}
		// This is also reached after a status event cleared running. The timeout is reported only
		// if the time check holds.
		if (isTimedOut()) {
			RomUpdater.log("onUpdateStatus timeout...... ");
			onStatusTimeout();
		}
	}
}
