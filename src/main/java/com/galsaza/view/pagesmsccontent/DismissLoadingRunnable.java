/*
 * Hides the loading message. showSongInPlaylist posts this ten seconds after showing that message,
 * as a fallback dismissal.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;

class DismissLoadingRunnable implements Runnable {
	private final FavoriteFragment fragment;

	DismissLoadingRunnable(FavoriteFragment f) {
		this.fragment = f;
	}

	public void run() {
		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
	}
}
