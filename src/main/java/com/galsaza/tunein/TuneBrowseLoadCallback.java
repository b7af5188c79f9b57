/*
 * Handles the response to a track request by building an AlbumInfo from the browsed item and using
 * the body's first line as its play URI. Failures are not forwarded to the listener.
 */
package com.galsaza.tunein;

import com.galsaza.device.AlbumInfo;
import com.galsaza.http.HttpCallback;
import com.galsaza.tunein.ui.TuneRadioItem;

final class TuneBrowseLoadCallback extends HttpCallback {

	final TuneRadioItem item;
	final TrackLoadListener listener;

	TuneBrowseLoadCallback(TrackLoadListener listener, TuneRadioItem item) {
		this.listener = listener;
		this.item = item;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		if (listener != null) {
			AlbumInfo info = TuneBrowseParser.toTrackInfo(item);
			// A body of only newlines splits into an empty array, so the whole body is used then;
			// "a\nb" gives "a".
			String[] array = t.split("\n");
			if (array.length > 0)
				info.playUri = array[0];
			else
				info.playUri = t;
			listener.onTrackLoaded(t, info);
		}
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
	}

}
