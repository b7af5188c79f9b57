/*
 * Handles each status reply and error for a StatusWatcher. It maps the reply text 10, 20, 25, 40,
 * 22, 31 or 32 to the watcher's matching method. Any other text is ignored, and the loop polls
 * again. Errors, and replies that arrive before cancellation, clear requestPending, which lets the
 * watcher's loop send its next request.
 */
package com.galsaza.firmware;

import com.galsaza.http.HttpCallback;

class StatusWatcherCallback extends HttpCallback {

	StatusWatcherCallback(StatusWatcher watcher) {
		super();
		this.watcher = watcher;
	}

	final StatusWatcher watcher;

	@Override
	public void onResponse(String response) {
		// The reply time is recorded first, so a reply that arrives past the 15 minute limit
		// clears running and is only logged.
		watcher.refreshTimeout();
		if (RomUpdater.cancelled) {
			return;
		}
		if (watcher.isTimedOut()) {
			RomUpdater.log("onUpdateStatus timeout...... ");
		} else {
			RomUpdater.log("onUpdateStatus continue ==>" + response);
			watcher.failureCount = 0;
			if (response.equals("10")) {
				watcher.onStatus10();
			} else if (response.equals("20")) {
				watcher.onStatus20();
			} else if (response.equals("25")) {
				watcher.retryCount = 0;
				watcher.onStatus25();
			} else if (response.equals("40")) {
				watcher.retryCount = 0;
				watcher.onStatus40();
			} else if (response.equals("22")) {
				// Status 22 is only passed on once it has been seen five times.
				watcher.retryCount += 1;
				if (watcher.retryCount >= 5) {
					watcher.onStatus22();
				}
			} else if (response.equals("31")) {
				watcher.onStatus31();
			} else if (response.equals("32")) {
				watcher.retryCount = 0;
				watcher.onStatus32();
			}
		}
		// Cleared last, so the next request waits until the handling above has run. A reply after
		// cancellation returns earlier and leaves the flag set, but the loop also exits on
		// cancellation.
		watcher.requestPending = 0;
	}

	@Override
	public void onError(Throwable error) {
		error.printStackTrace();
		watcher.requestPending = 0;
		// On the limit, this reports straight to the outer listener and clears running itself.
		if (watcher.failureCount >= watcher.maxFailures) {
			watcher.running = false;
			if (watcher.listener != null) {
				watcher.listener.onStatusTimeout();
			}

		} else {
			watcher.failureCount += 1;
			watcher.refreshTimeout();
		}
	}
}
