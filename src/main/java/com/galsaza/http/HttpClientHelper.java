/*
 * Sends GET requests through the application's shared AsyncHttpClient after reapplying timeouts
 * and an Accept-Language header. The settings are written to the shared client, so they persist
 * for later requests made with it; get uses 15 seconds.
 */
package com.galsaza.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.LocaleUtils;

public class HttpClientHelper {
	public static AsyncHttpClient client = WAApplication.instance.httpClient;
	
	/**
	 * Converts seconds to milliseconds for every timeout and allows one connection and one retry.
	 */
	private static void configureTimeout(int sec){
		client.setMaxConnections(1);
		client.setTimeout(sec * 1000);
		client.setResponseTimeout(sec * 1000);
		client.setMaxRetriesAndTimeout(1, sec * 1000);
		client.setConnectTimeout(sec * 1000);
		client.addHeader("Accept-Language", LocaleUtils.getLocaleTag());
	}
	
	public static void getWithTimeout(int sec, String url, AsyncHttpResponseHandler responseHandler) {
		configureTimeout(sec);
		try {
			client.get(url, responseHandler);
		} catch (Exception e) {
			// An exception thrown while starting the request reaches the handler as onFailure with
			// status 0 and no headers or body. A null handler means the exception is dropped.
			if (responseHandler != null){
				responseHandler.onFailure(0, null, null, e);
			}
		}
	}
	
	public static void get(String url, AsyncHttpResponseHandler responseHandler) {
		configureTimeout(15);
		try {
			client.get(url, responseHandler);
		} catch (Exception e) {
			if (responseHandler != null){
				responseHandler.onFailure(0, null, null, e);
			}
		}
	}
}
