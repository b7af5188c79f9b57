/*
 * Forwards a click on the header's preset button to FavoriteFragment.showPresetDialog, which
 * builds the dialog and fetches the key mapping.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

class PresetButtonListener implements View.OnClickListener {
	private final FavoriteFragment fragment;
	PresetButtonListener(FavoriteFragment f) {
		this.fragment = f;
	}
	
	public void onClick(View v) {
		fragment.showPresetDialog();
	}
}
