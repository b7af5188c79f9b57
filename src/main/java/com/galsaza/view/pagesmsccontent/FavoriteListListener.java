/*
 * Handles the more button on a favorites row: it hands the row list and index to the fragment,
 * enables the options menu entries, refreshes the favorite option and opens the menu anchored on
 * the list view.
 */
package com.galsaza.view.pagesmsccontent;

import java.util.List;

import com.galsaza.adapter.OnMoreClickListener;
import com.galsaza.device.AlbumInfo;

class FavoriteListListener implements OnMoreClickListener {
	private final FavoriteFragment fragment;
	
	FavoriteListListener(FavoriteFragment f) {
		this.fragment = f;
	}
	
	public void onMoreClick(final int index, final List<AlbumInfo> items) {
		fragment.setSongs(items, index);
		fragment.setOption0Enabled(true);
		fragment.refreshFavoriteOption();
		fragment.setOption4Enabled(true);
		fragment.setOption5Enabled(true);
		fragment.showOptions(fragment.listView);
	}
}
