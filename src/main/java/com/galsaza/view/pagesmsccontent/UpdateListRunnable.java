/*
 * Fills the queue adapter with the loaded tracks and swaps the hint for the list.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import java.util.List;

class UpdateListRunnable implements Runnable {

	final SongListLoadCallback parent;

	final List items;

	UpdateListRunnable(SongListLoadCallback parent, List items) {
		super();
		this.parent = parent;
		this.items = items;
	}

	@Override
	public void run() {
		// The rows go in before the list becomes visible, and the hint is hidden only now that
		// rows exist.
		parent.fragment.adapter.setItems(items);
		parent.fragment.adapter.notifyDataSetChanged();
		parent.fragment.setContentShown(true);
		parent.fragment.hintView.setVisibility(View.INVISIBLE);
		parent.fragment.listView.setVisibility(View.VISIBLE);
	}
}
