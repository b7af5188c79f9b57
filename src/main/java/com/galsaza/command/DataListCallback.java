/*
 * Turns a JSON reply's "data" array into songs via MusicApi.parseSnakeCaseSongs and delivers them
 * to a ListListener. Failures go to onError.
 */
package com.galsaza.command;

import com.galsaza.http.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class DataListCallback extends HttpCallback {

	final ListListener listener;

	DataListCallback(ListListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String msg) {
		super.onSuccess(msg);

		// Malformed JSON, a missing or non-array "data", or an exception thrown by the listener's
		// onResult all go through onFailure, so onError is called. Parsing happens only when a
		// listener is set.
		try {
			JSONObject json = new JSONObject(msg);

			if (listener != null) {
				listener.onResult(MusicApi.parseSnakeCaseSongs((JSONArray)json.get("data")));
			}
		} catch (Exception e) {
			e.printStackTrace();
			onFailure(e);
		}
	}

	@Override
	public void onFailure(Throwable throwable) {
		super.onFailure(throwable);

		if (listener != null) {
			listener.onError(throwable);
		}
	}

}
