/*
 * Receives the HTTP result of a browse request, parses the body into a flat TuneRadioItem list
 * under a root, and reports it, or the failure, to an optional BrowseListener.
 */
package com.galsaza.tunein;

import android.util.Log;

import com.galsaza.http.HttpCallback;
import com.galsaza.tunein.ui.TuneRadioItem;

final class BrowseCallback extends HttpCallback {

	final BrowseListener listener;

	BrowseCallback(BrowseListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);

		Log.e("tuneBrowseProxy", " browse.ashx==>" + t);
		TuneRadioItem root = null;
		// Any parse exception is logged and replaced by an empty root, so the listener always gets
		// a non-null root alongside the raw body.
		try {
			root = TuneBrowseParser.parseBrowseXml(t);
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e("tuneBrowseProxy", " browse.ashx==> error==>" + ex.getMessage());
			root = new TuneRadioItem();
		}
		if (listener != null)
			listener.onBrowseResult(t, root);
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		if (listener != null)
			listener.onBrowseError(error);
	}

}
