/*
 * Polls the download status on its own thread every 500 ms for up to 15 minutes. Each request gets
 * a fresh StatusPollTaskCallback, which reads the reply and updates this task's fields. Unlike
 * PercentPollTask, the loop keeps no pending flag. It ends when a callback clears running, or when
 * the timeout reports onUploadDone.
 */
package com.galsaza.firmware;

import com.galsaza.http.HttpCallback;

class StatusPollTask implements Runnable {

	private String host;
	UpdateActions listener;
	private long startTime = 0;
	private long currentTime = 0;
	/**
	 * 1000 * 60 * 15 = 900000 ms, counted from the start of run().
	 */
	private long timeoutMillis = 1000 * 60 * 15;

	public StatusPollTask(String host, UpdateActions listener) {
		this.host = host;
		this.listener = listener;
	}

	private boolean isTimedOut() {
		this.currentTime = System.currentTimeMillis();
		return (currentTime - startTime >= timeoutMillis);
	}

	UpdateStatus previousStatus;
	UpdateStatus currentStatus;

	private void requestStatus() {
		final HttpCallback callback = new StatusPollTaskCallback(this);
		ThreadedUpdateStarter.requestStatus(host, callback);
	}

	volatile boolean running = true;
	int idleCount = 0;
	int failureCount = 0;

	@Override
	public void run() {
		startTime = System.currentTimeMillis();
		// When a callback clears running, the loop leaves on its next check and reports nothing
		// itself; the callback has already reported the outcome.
		while (running) {
			boolean isTimedOut = isTimedOut();
			if (isTimedOut) {
				running = false;
				if (listener != null) {
					listener.onUploadDone();
				}
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return;
			}
			requestStatus();
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
