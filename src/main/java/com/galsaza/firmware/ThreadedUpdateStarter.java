/*
 * Entry point of the threaded download-status flow. start clears its cancelled flag, reports
 * retryUpdate to the listener and sends the start command, and the reply handler for that command
 * starts StatusPollTask. requestStatus asks for the download status and is called by that task on
 * each poll. StatusPollTask passes an HttpCallback to requestStatus, so HttpCallback is a kind of
 * AsyncHttpResponseHandler.
 */
package com.galsaza.firmware;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galsaza.http.HttpCallback;
import com.galsaza.http.HttpClientHelper;

public class ThreadedUpdateStarter {

	public static void start(String host, UpdateActions listener) {
		// Reset before anything is sent, so a value left from an earlier run does not carry over.
		cancelled = false;
		if (listener != null) {
			listener.retryUpdate();
		}
		final HttpCallback callback = new ThreadedStartCallback(host, listener);
		requestStart(host, callback);
	}

	static void log(String msg) {
		Log.v("VERSION_CHECKER", msg);
	}

	private static volatile boolean cancelled = false;

	private static void requestStart(String host, HttpCallback callback) {
		String url = String.format("http://%s/httpapi.asp?command=%s", host,
				"getMvRemoteUpdateStart");
		log("onUpdteStart  entry url==>" + url);
		HttpClientHelper.get(url, callback);
	}

	static void requestStatus(String host, AsyncHttpResponseHandler callback) {
		String url = String.format("http://%s/httpapi.asp?command=%s", host,
				"getMvRomDownloadStatus");
		log("onUpdateStatusChecking  entry url==>" + url);
		HttpClientHelper.get(url, callback);
	}

}
