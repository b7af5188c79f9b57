/*
 * Parses a rank reply's "data" array with MusicApi.parseSongs and passes the list, null when the
 * array is empty, to the ListListener.
 */
package com.galsaza.command;

import com.galsaza.http.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class HotRankCallback extends HttpCallback {
	final ListListener callback;
	
	HotRankCallback(ListListener callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);
			if(callback != null) callback.onResult(MusicApi.parseSongs((JSONArray) jsonObject.get("data")));
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception here, including one thrown by the listener, is reported through
			// onError.
			onFailure(e);
		}
		
		
	}
	
	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		if(callback != null) callback.onError(error);
	}
}
