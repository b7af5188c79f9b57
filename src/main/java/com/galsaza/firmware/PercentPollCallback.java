/*
 * Reply handler for the percent requests that PercentPollTask sends from its loop. Each reply or
 * error clears requestPending, which lets the loop send its next request. Progress goes to the
 * task's listener. A value of 100 in this reply or the previous one clears running, which ends the
 * loop.
 */
package com.galsaza.firmware;

import com.galsaza.http.HttpCallback;

import org.json.JSONObject;

class PercentPollCallback extends HttpCallback {

	PercentPollCallback(PercentPollTask task) {
		super();
		this.task = task;
	}

	final PercentPollTask task;

	@Override
	public void onResponse(String response) {
		task.requestPending = 0;
		RomUpdater.log("onUpdatePercent ok...... " + response);
		// Any reply resets the retry streak before parsing. A reply that then fails to parse
		// counts as one failure, which leaves retryCount at 1.
		task.retryCount = 0;
		// A reply after cancellation is dropped; the task's loop reports the cancellation.
		if (RomUpdater.cancelled) {
			return;
		}
		try {
			JSONObject data = new JSONObject(response);
			if (data.has("progress")) {
				int percent = data.getInt("progress");
				task.previousPercent = task.currentPercent;
				task.currentPercent = percent;
				if ((task.previousPercent == 100) || (task.currentPercent == 100)) {
					task.running = false;
					if (task.listener != null) {
						task.listener.onPercent(100);
					}
				} else if (task.listener != null) {
					task.listener.onPercent(percent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			RomUpdater.log("onUpdatePercent failed by parse progress...... ");
			task.onRequestFailed();
		}
	}

	@Override
	public void onError(Throwable error) {
		task.requestPending = 0;
		task.onRequestFailed();
		error.printStackTrace();
	}
}
