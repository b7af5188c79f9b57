/*
 * Handles each reply to a burn-percent request sent for FirmwarePercentPoller, reads its progress
 * field and passes it to the poller's listener. The next poll is started only from here, so this
 * callback keeps the chain of requests going. A progress of 100 in this reply or the previous one
 * ends the chain. Parse failures and errors add to the poller's shared failureCount, and reaching
 * four reports onPercentFailed instead of polling again.
 */
package com.galsaza.firmware;

import com.galsaza.http.HttpCallback;

import org.json.JSONObject;

class FirmwarePercentCallback extends HttpCallback {

	FirmwarePercentCallback(FirmwarePercentPoller poller) {
		super();
		this.poller = poller;
	}

	final FirmwarePercentPoller poller;

	@Override
	public void onResponse(String response) {
		FirmwareUpdater.log("onUpdatePercent ok...... " + response);
		// After cancellation no further poll is started, so the chain stops here.
		if (FirmwareUpdater.cancelled) {
			return;
		}
		try {
			JSONObject data = new JSONObject(response);
			if (data.has("progress")) {
				int percent = data.getInt("progress");
				poller.previousPercent = poller.currentPercent;
				poller.currentPercent = percent;
				// Either value at 100 reports exactly 100 and returns before poll(), which ends
				// polling. For example, replies 95 then 100 give onPercent(95), then
				// onPercent(100), and no further request.
				if ((poller.previousPercent == 100)
						|| (poller.currentPercent == 100)) {
					if (poller.listener != null) {
						poller.listener.onPercent(100);
					}
					return;
				}
				if (poller.listener != null) {
					poller.listener.onPercent(percent);
				}
			}
			// A reply that parses resets the failure streak.
			poller.failureCount = 0;
			poller.poll();
		} catch (Exception e) {
			e.printStackTrace();
			FirmwareUpdater
					.log("onUpdatePercent failed by parse progress...... ");
			// A parse failure counts like an error: below four failures it polls again.
			poller.failureCount += 1;
			if (poller.failureCount >= 4) {
				FirmwareUpdater.log("onUpdatePercent failed...... ");
				if (poller.listener != null) {
					poller.listener.onPercentFailed();
				}
			} else {
				poller.poll();
			}
		}
	}

	@Override
	public void onError(Throwable error) {
		error.printStackTrace();
		poller.failureCount += 1;
		// Errors and parse failures add to one counter. A run such as error, parse failure, error,
		// error therefore stops on its fourth step, unless a parsed reply in between resets it.
		if (poller.failureCount >= 4) {
			FirmwareUpdater.log("onUpdatePercent failed...... ");
			if (poller.listener != null) {
				poller.listener.onPercentFailed();
			}
		} else {
			poller.poll();
		}
	}
}
