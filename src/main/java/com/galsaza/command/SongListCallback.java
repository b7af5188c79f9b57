/*
 * Parses a song list reply: the body's "data" object must hold a "songList" array, which
 * MusicApi.parseCamelCaseSongs turns into the list given to the ListListener.
 */
package com.galsaza.command;

import com.galsaza.http.HttpCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class SongListCallback extends HttpCallback {
	final ListListener callback;

	SongListCallback(ListListener callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);
			// A body without "data" hands the listener null instead of an error; any cast or parse
			// failure goes to onError.
			if(jsonObject.has("data")){
				JSONObject dataObject = (JSONObject)jsonObject.get("data");
				if(callback != null) callback.onResult(MusicApi.parseCamelCaseSongs((JSONArray) dataObject.get("songList")));
			}else if (callback != null)
				callback.onResult((List)null);
		} catch (Exception e) {
			e.printStackTrace();
			onFailure(e);
		}
	}
	
	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		if(callback != null) callback.onError(error);
	}
}
