/*
 * Reply handler for the start request that ThreadedUpdateStarter sends. A successful reply starts
 * a StatusPollTask on a new thread with the same host and listener. An error reports waitForReboot
 * to the listener instead, and no status polling follows.
 */
package com.galsaza.firmware;

import com.galsaza.http.HttpCallback;

final class ThreadedStartCallback extends HttpCallback {

	ThreadedStartCallback(String host, UpdateActions listener) {
		this.host = host;
		this.listener = listener;
	}

	final UpdateActions listener;
	final String host;

	@Override
	public void onResponse(String response) {
		super.onResponse(response);
		ThreadedUpdateStarter.log("onUpdteStart sucess==>" + response);
		Thread pollTask = new Thread(new StatusPollTask(host, listener));
		pollTask.start();
	}

	@Override
	public void onError(Throwable error) {
		super.onError(error);
		ThreadedUpdateStarter.log("onUpdteStart failed");
		if (listener != null) {
			listener.waitForReboot();
		}
	}
}
