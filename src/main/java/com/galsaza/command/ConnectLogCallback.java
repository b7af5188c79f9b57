/*
 * Logs the result of a wlanConnectApEx request and forwards success or failure to an optional
 * caller callback, which lets WifiConnector.connectApEx report back.
 */
package com.galsaza.command;

import android.util.Log;

import com.galsaza.http.HttpCallback;

final class ConnectLogCallback extends HttpCallback {

	final HttpCallback listener;

	ConnectLogCallback(HttpCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String msg) {
		super.onSuccess(msg);
		Log.v("wlanConnectAp", "wlanConnectAp success "+msg);
		if(listener != null){
			listener.onSuccess(msg);
		}
	}

	@Override
	public void onFailure(Throwable throwable) {
		super.onFailure(throwable);
		// Logs the throwable's cause rather than the throwable itself.
		Log.v("wlanConnectAp", "wlanConnectAp fail"+throwable.getCause());
		
		if(listener != null){
			listener.onFailure(throwable);
		}
	}

}
