/*
 * Rebuilds the favorites list through addToFavorites when posted to handler12 after a
 * fragment-hide event.
 */
package com.galsaza.view.pagesmsccontent;

class RefreshListRunnable2 implements Runnable {
	private final FavoriteFragment fragment;

	RefreshListRunnable2(FavoriteFragment f) {
		this.fragment = f;
	}

	public void run() {
		fragment.addToFavorites();
	}
}
