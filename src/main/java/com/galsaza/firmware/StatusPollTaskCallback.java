/*
 * Reads one download-status reply for StatusPollTask and decides whether polling stops and which
 * UpdateActions event is reported. The checks run in a fixed order. An unreadable or
 * unknown-command reply reports onTimeout. A count falling to 0 after a fully done batch reports
 * onRetryLimit. More than 75 idle replies report onUploadDone. Status 6 reports onRetryLimit, and
 * status 2 or 5 reports handleFailure. Anything else goes to handleResponse, and polling
 * continues. Each stopping case clears task.running, so the task loop ends.
 */
package com.galsaza.firmware;

import com.galsaza.http.HttpCallback;

class StatusPollTaskCallback extends HttpCallback {

	StatusPollTaskCallback(StatusPollTask task) {
		super();
		this.task = task;
	}

	final StatusPollTask task;

	@Override
	public void onResponse(String response) {
		super.onResponse(response);
		// Any reply, whatever its content, resets the error streak that onError counts.
		task.failureCount = 0;
		UpdateStatus updateStatus = UpdateStatus.parse(response);
		if (updateStatus == null
				|| (response != null && (response.trim().toLowerCase()
						.equals("unknown command")))) {
			task.running = false;
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (task.listener != null) {
				task.listener.onTimeout();
			}
			return;
		}
		// Example: a previous status with count 3 and dcount 3, followed by this reply with count
		// 0, stops here. The running check keeps a second such reply from reporting again.
		if ((task.previousStatus != null)
				&& (task.previousStatus.totalCount > 0)
				&& (task.previousStatus.totalCount == task.previousStatus.doneCount)
				&& (updateStatus.totalCount == 0) && task.running) {
			task.running = false;
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (task.listener != null) {
				task.listener.onRetryLimit();
			}
			return;
		}
		if (updateStatus.totalCount == 0) {
			task.idleCount += 1;
		} else {
			task.idleCount = 0;
		}
		// idleCount counts count-0 replies in a row. At one poll per 500 ms, the 76 replies needed
		// to stop take about 38 seconds of polling.
		if (task.idleCount > 75 && task.running) {
			task.running = false;
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (task.listener != null) {
				task.listener.onUploadDone();
			}
			return;
		}
		// The history moves only here, so replies that stopped earlier never become
		// previousStatus.
		task.previousStatus = task.currentStatus;
		task.currentStatus = updateStatus;
		if (task.currentStatus.status == 6) {
			task.running = false;
			if (task.listener != null) {
				task.listener.onRetryLimit();
			}
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return;
		}
		try {
			Thread.sleep(1);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (task.currentStatus.status == 2) {
			task.running = false;
			if (task.listener != null) {
				task.listener.handleFailure(updateStatus, response);
			}
			return;
		}
		if (task.currentStatus.status == 5) {
			task.running = false;
			if (task.listener != null) {
				task.listener.handleFailure(updateStatus, response);
			}
			return;
		}
		// Only this path leaves running set, so the task loop goes on polling.
		if (task.listener != null) {
			task.listener.handleResponse(updateStatus, response);
		}
	}

	@Override
	public void onError(Throwable error) {
		super.onError(error);
		// The check runs before the increment, so handleFailure fires on the 46th error in a row.
		// The running check keeps later errors of requests still in flight from reporting it again.
		if (task.failureCount >= 45 && task.running) {
			task.running = false;
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (task.listener != null) {
				task.listener.handleFailure(null, null);
			}
		}
		task.failureCount += 1;
	}
}
