/*
 * Parses a paged JSON reply and passes both the songs from "data", parsed by MusicApi.parseSongs,
 * and the page count from "pages" to ListListener.onPagedResult.
 */
package com.galsaza.command;

import com.galsaza.http.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class PagedListCallback extends HttpCallback {

	final ListListener listener;

	PagedListCallback(ListListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String msg) {
		super.onSuccess(msg);

		try {
			JSONObject json = new JSONObject(msg);
			int pages = 0;

			// A missing or non-integer "pages" leaves the count at 0 instead of failing the reply.
			// A bad "data", or an exception in the listener, goes to onFailure.
			try {
				pages = json.getInt("pages");
			} catch (Exception ex) {
				// ignore
			}

			if (listener != null) {
				listener.onPagedResult(MusicApi.parseSongs((JSONArray)json.get("data")), pages);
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
