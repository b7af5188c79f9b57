/*
 * Runs on its own thread and polls the burn percent until progress reaches 100, the update is
 * cancelled, retries run out or five minutes pass. run() sends a request only when none is pending
 * and then sleeps 500 ms. PercentPollCallback clears requestPending, updates the percent fields
 * and calls onRequestFailed. It ends the loop by clearing running.
 */
package com.galsaza.firmware;

import com.galsaza.http.HttpCallback;

class PercentPollTask implements Runnable {

	private String host;
	RomUpdateListener listener;

	public PercentPollTask(String host, RomUpdateListener listener) {
		running = true;
		requestPending = 0;
		this.host = host;
		this.listener = listener;
	}

	volatile int requestPending = 0;
	volatile boolean running = true;
	private long startTime = 0;
	private long currentTime = 0;
	/**
	 * 1000 * 60 * 5 = 300000 ms, counted from the moment run() begins polling.
	 */
	private long timeoutMillis = 1000 * 60 * 5;

	private boolean isTimedOut() {
		this.currentTime = System.currentTimeMillis();
		return currentTime - startTime > timeoutMillis;
	}

	int previousPercent = -1;
	int currentPercent = -1;
	int retryCount = 0;
	private int maxRetries = 5;

	final void onRequestFailed() {
		// The check comes before the increment. With maxRetries 5, failures one to six raise
		// retryCount from 0 to 6, and the seventh in a row reports onPercentFailed.
		if (retryCount > maxRetries) {
			running = false;
			RomUpdater.log("onUpdatePercent failed...... ");
			if (listener != null) {
				listener.onPercentFailed();
			}
		} else {
			retryCount += 1;
		}
	}

	final HttpCallback callback = new PercentPollCallback(this);

	@Override
	public void run() {
		if (RomUpdater.cancelled) {
			if (listener != null) {
				listener.onPercentCancelled();
			}
			return;
		}
		if (listener != null) {
			listener.onPercentStart();
		}
		startTime = System.currentTimeMillis();
		// While a request is pending, the loop goes round again at once without sleeping, until
		// the reply clears the flag.
		while (!isTimedOut() && running && !RomUpdater.cancelled) {
			// Only one percent request is in flight at a time.
			if (requestPending != 1) {
				requestPending = 1;
				RomUpdater.requestPercent(host, callback);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		if (RomUpdater.cancelled) {
			if (listener != null) {
				listener.onPercentCancelled();
			}
			return;
		}
		// This is also reached when running was cleared. Only a timeout is reported here, because
		// the 100 and retry-limit cases were already reported by the callback.
		if (isTimedOut()) {
			running = false;
			if (listener != null) {
				listener.onPercentFailed();
			}
		}
	}
}
