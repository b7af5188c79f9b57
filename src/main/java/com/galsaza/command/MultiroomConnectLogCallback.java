/*
 * Logs the outcome of the multiroom request sent by WifiConnector.connectMultiroomAp. Nothing is
 * reported back to the caller.
 */
package com.galsaza.command;

import android.util.Log;

import com.galsaza.http.HttpCallback;

final class MultiroomConnectLogCallback extends HttpCallback {


	@Override
	public void onSuccess(String msg) {
		super.onSuccess(msg);
		Log.v("wlanConnectAp", "wlanConnectAp success "+msg);
	}

	@Override
	public void onFailure(Throwable throwable) {
		super.onFailure(throwable);
		Log.v("wlanConnectAp", "wlanConnectAp fail"+throwable.getCause());
	}

}
