/*
 * Reply handler for the start request that FirmwareUpdater.start sends. A successful reply gives
 * the host and listener to a new FirmwareStatusWatcher and sends its first status poll. An error
 * only reports onStartFailed, and no status polling follows.
 */
package com.galsaza.firmware;

import com.galsaza.http.HttpCallback;

final class FirmwareStartCallback extends HttpCallback {

	FirmwareStartCallback(String host, FirmwareUpdateListener listener) {
		super();
		this.host = host;
		this.listener = listener;
	}

	final FirmwareUpdateListener listener;
	final String host;

	@Override
	public void onResponse(String response) {
		super.onResponse(response);
		FirmwareUpdater.log("onUpdteStart sucess==>" + response);
		FirmwareStatusWatcher watcher = new FirmwareStatusWatcher(host, listener);
		watcher.poll();
	}

	@Override
	public void onError(Throwable error) {
		super.onError(error);
		FirmwareUpdater.log("onUpdteStart failed");
		if (listener != null) {
			listener.onStartFailed();
		}
	}
}
