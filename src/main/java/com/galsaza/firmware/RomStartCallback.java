/*
 * Reply handler for the start request that RomUpdater.start sends. On success it launches a
 * StatusWatcher on a new thread, which polls the status until it stops. On error it only reports
 * onStartFailed to the listener, if one was given.
 */
package com.galsaza.firmware;

import com.galsaza.http.HttpCallback;

final class RomStartCallback extends HttpCallback {

	RomStartCallback(String host, RomUpdateListener listener) {
		super();
		this.host = host;
		this.listener = listener;
	}

	final RomUpdateListener listener;
	final String host;

	@Override
	public void onResponse(String response) {
		super.onResponse(response);
		RomUpdater.log("onUpdteStart sucess==>" + response);
		Thread worker = new Thread(new StatusWatcher(host, listener));
		worker.start();
	}

	@Override
	public void onError(Throwable error) {
		super.onError(error);
		RomUpdater.log("onUpdteStart failed");
		if (listener != null) {
			listener.onStartFailed();
		}
	}
}
