/*
 * Forwards a click on the header's play button to FavoriteFragment.togglePlayback, which plays,
 * pauses or starts the favorites queue.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

class PlayButtonListener implements View.OnClickListener {
	private final FavoriteFragment fragment;

	PlayButtonListener(FavoriteFragment f) {
		this.fragment = f;
	}

	public void onClick(View v) {
		fragment.togglePlayback();
	}
}
