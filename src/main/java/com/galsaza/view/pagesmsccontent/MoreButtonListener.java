/*
 * Click listener for the favorites more button. Its onClick takes no action.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

class MoreButtonListener implements View.OnClickListener {
	private final FavoriteFragment fragment;
	
	MoreButtonListener(FavoriteFragment f) {
		this.fragment = f;
	}
	
	public void onClick(View v) {
	}
}
