/*
 * Entry point of the thread-based ROM update flow. start clears the cancelled flag, reports
 * onStart and sends the start command. RomStartCallback then starts StatusWatcher, which may in
 * turn start PercentPollTask. cancel() sets the shared flag that those loops and callbacks read,
 * so each stops at its next check rather than at once.
 */
package com.galsaza.firmware;

import android.util.Log;

import com.galsaza.http.HttpCallback;
import com.galsaza.http.HttpClientHelper;

public class RomUpdater {

	public static void start(String host, RomUpdateListener listener) {
		cancelled = false;
		if (listener != null) {
			listener.onStart();
		}
		final HttpCallback callback = new RomStartCallback(host, listener);
		requestStart(host, callback);
	}

	static void log(String msg) {
		Log.v("VERSION_CHECKER", msg);
	}

	/**
	 * Volatile because start() and cancel() write it while the worker threads' loops read it.
	 */
	static volatile boolean cancelled = false;

	public static void cancel() {
		cancelled = true;
	}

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
