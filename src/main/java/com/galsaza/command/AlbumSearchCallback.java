/*
 * Feeds an album search reply to a ListListener: onSuccess reads the body's "data" array, parses
 * it with MusicApi.parseAlbums and passes the list on.
 */
package com.galsaza.command;

import com.galsaza.http.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class AlbumSearchCallback extends HttpCallback {
	final ListListener callback;

	AlbumSearchCallback(ListListener callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);
			if(callback != null) callback.onResult(MusicApi.parseAlbums((JSONArray) jsonObject.get("data")));
		} catch (Exception e) {
			e.printStackTrace();
			// Bad JSON, a non-array "data" or an exception from the listener all end here and
			// reach onError.
			onFailure(e);
		}
	}
	
	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		if(callback != null) callback.onError(error);
	}
}
