/*
 * Runnable that puts the given list into the album fragment's adapter, redraws the list, then
 * rebuilds its option items.
 */
package com.galsaza.view.pagesmsccontent.ttpod.album;

import java.util.List;

class ListRefresher implements Runnable {
	final AlbumDetailFragment fragment;
	final List items;

	ListRefresher(AlbumDetailFragment f, List list) {
		super();

		fragment = f;
		items = list;
	}

	public void run() {
		fragment.adapter.setItems(items);
		fragment.adapter.notifyDataSetChanged();
		fragment.buildOptionItems();
	}

}
