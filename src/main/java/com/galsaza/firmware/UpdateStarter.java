/*
 * Entry point of the callback-chained download-status flow. start clears its cancelled flag,
 * reports retryUpdate and sends the start command, and UpdateStartCallback then begins
 * UpdateStatusPoller. requestDownloadStatus is what that poller calls for every status request.
 * Both requests use the same URL form on the given host and differ only in the command.
 */
package com.galsaza.firmware;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galsaza.http.HttpClientHelper;

public class UpdateStarter {

	public static void start(String remoteIp, UpdateActions listener) {
		cancelled = false;
		if (listener != null) {
			listener.retryUpdate();
		}
		AsyncHttpResponseHandler handler = new UpdateStartCallback(remoteIp,
				listener);
		requestUpdateStart(remoteIp, handler);
	}

	static void log(String msg) {
		Log.v("VERSION_CHECKER", msg);
	}

	private static volatile boolean cancelled = false;

	private static void requestUpdateStart(String remoteIp,
			AsyncHttpResponseHandler handler) {
		String url = String.format("http://%s/httpapi.asp?command=%s",
				remoteIp, "getMvRemoteUpdateStart");
		log("onUpdteStart  entry url==>" + url);
		HttpClientHelper.get(url, handler);
	}

	static void requestDownloadStatus(String remoteIp,
			AsyncHttpResponseHandler handler) {
		String url = String.format("http://%s/httpapi.asp?command=%s",
				remoteIp, "getMvRomDownloadStatus");
		log("onUpdateStatusChecking  entry url==>" + url);
		HttpClientHelper.get(url, handler);
	}
}
