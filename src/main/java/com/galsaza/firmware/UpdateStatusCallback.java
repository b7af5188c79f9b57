/*
 * Handles one download-status reply for UpdateStatusPoller and, unless a stop case applies, asks
 * the poller for the next request, so polling is a chain of replies rather than a loop. The stop
 * cases run in order: an unreadable or unknown-command reply, count falling to 0 after a fully
 * done batch, count 0 arriving once the poller's 20 second window has passed, status 6, and status
 * 2 or 5. Each reports its event and returns without polling again.
 */
package com.galsaza.firmware;

import com.galsaza.http.HttpCallback;

class UpdateStatusCallback extends HttpCallback {

	UpdateStatusCallback(UpdateStatusPoller poller) {
		super();
		this.poller = poller;
	}

	final UpdateStatusPoller poller;

	@Override
	public void onResponse(String response) {
		super.onResponse(response);
		UpdateStarter.log("onUpdteStart doGetUpdateStatus onSuccess");
		poller.errorCount = 0;
		UpdateStatus updateStatus = UpdateStatus.parse(response);
		if (updateStatus == null
				|| ((response != null) && (response.trim().toLowerCase()
						.equals("unknown command")))) {
			if (poller.listener != null) {
				poller.listener.onTimeout();
			}
			return;
		}
		if ((poller.previousStatus != null)
				&& (poller.previousStatus.totalCount > 0)
				&& (poller.previousStatus.totalCount == poller.previousStatus.doneCount)
				&& (updateStatus.totalCount == 0)) {
			if (poller.listener != null) {
				poller.listener.onRetryLimit();
			}
			return;
		}
		// Example: the poller was made at time t. A count-0 reply at t+21 s reports onUploadDone
		// and moves lastCheckTime to now. A count-0 reply before the window ends falls through,
		// and polling continues.
		if (updateStatus.totalCount == 0) {
			poller.currentTime = System.currentTimeMillis();
			if (poller.currentTime - poller.lastCheckTime >= poller.timeoutMillis) {
				poller.lastCheckTime = System.currentTimeMillis();
				if (poller.listener != null) {
					poller.listener.onUploadDone();
				}
				return;
			}
		}
		poller.previousStatus = poller.currentStatus;
		poller.currentStatus = updateStatus;
		if (poller.currentStatus.status == 6) {
			if (poller.listener != null) {
				poller.listener.onRetryLimit();
			}
			return;
		}
		if (poller.currentStatus.status == 2) {
			if (poller.listener != null) {
				poller.listener.handleFailure(updateStatus, response);
			}
			return;
		}
		if (poller.currentStatus.status == 5) {
			if (poller.listener != null) {
				poller.listener.handleFailure(updateStatus, response);
			}
			return;
		}
		if (poller.listener != null) {
			poller.listener.handleResponse(updateStatus, response);
		}
		poller.start();
	}

	@Override
	public void onError(Throwable error) {
		super.onError(error);
		UpdateStarter.log("onUpdteStart doGetUpdateStatus onFailure");
		poller.errorCount += 1;
		// The first three errors in a row poll again. The fourth, when a listener is set, reports
		// handleFailure(null, null) and stops. With no listener, polling goes on.
		if (poller.errorCount >= 4 && poller.listener != null) {
			poller.listener.handleFailure(null, null);
		} else {
			poller.start();
		}
	}
}
