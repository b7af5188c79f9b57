/*
 * Reply handler for the start request that UpdateStarter sends. A successful reply creates an
 * UpdateStatusPoller, whose start waits 500 ms and then sends the first download-status request.
 * An error reports waitForReboot, and no polling follows.
 */
package com.galsaza.firmware;

import com.galsaza.http.HttpCallback;

final class UpdateStartCallback extends HttpCallback {

	UpdateStartCallback(String remoteIp, UpdateActions listener) {
		super();
		this.host = remoteIp;
		this.listener = listener;
	}

	final UpdateActions listener;
	final String host;

	@Override
	public void onResponse(String response) {
		super.onResponse(response);
		UpdateStarter.log("onUpdteStart sucess==>" + response);
		UpdateStatusPoller poller = new UpdateStatusPoller(host, listener);
		poller.start();
	}

	@Override
	public void onError(Throwable error) {
		super.onError(error);
		UpdateStarter.log("onUpdteStart failed");
		if (listener != null) {
			listener.waitForReboot();
		}
	}
}
