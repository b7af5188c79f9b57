/*
 * Entry point of the callback-chained firmware update flow. start clears the cancelled flag,
 * reports onStart and sends the start command. After that, FirmwareStartCallback,
 * FirmwareStatusWatcher and FirmwarePercentPoller drive the status and percent requests. The three
 * request methods build URLs of one form on the given host and differ only in the command name.
 */
package com.galsaza.firmware;

import android.util.Log;

import com.galsaza.http.HttpCallback;
import com.galsaza.http.HttpClientHelper;

public class FirmwareUpdater {

	public static void start(String host, FirmwareUpdateListener listener) {
		// The flag is reset first, so a value left from an earlier run does not stop the new
		// polling at once.
		cancelled = false;
		if (listener != null) {
			listener.onStart();
		}
		final HttpCallback callback = new FirmwareStartCallback(host, listener);
		requestStart(host, callback);
	}

	static void log(String msg) {
		Log.v("VERSION_CHECKER", msg);
	}

	/**
	 * Shared by the watcher, the poller and the callbacks of this flow. It is volatile, so a write
	 * on one thread is seen by the others.
	 */
	static volatile boolean cancelled = false;

	private static void requestStart(String host, HttpCallback callback) {
		String url = String.format("http://%s/httpapi.asp?command=%s", host,
				"getMvRemoteUpdateStart");
		log("onUpdteStart  entry url==>" + url);
		HttpClientHelper.get(url, callback);
	}

	static void requestStatus(String host, HttpCallback callback) {
		String url = String.format("http://%s/httpapi.asp?command=%s", host,
				"getMvRemoteUpdateStatus");
		log("onUpdateStatusChecking  entry url==>" + url);
		HttpClientHelper.get(url, callback);
	}

	static void requestPercent(String host, HttpCallback callback) {
		String url = String.format("http://%s/httpapi.asp?command=%s", host,
				"getMvRomBurnPrecent");
		log("onUpdatePercentChecking  entry url==>" + url);
		HttpClientHelper.get(url, callback);
	}

}
