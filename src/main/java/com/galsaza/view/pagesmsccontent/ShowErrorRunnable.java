/*
 * Shows the queue page's empty state after a failed or empty load: the hint is shown, the list
 * hidden, and the content is marked shown.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

class ShowErrorRunnable implements Runnable {

	final SongListLoadCallback parent;

	ShowErrorRunnable(SongListLoadCallback parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.fragment.setEmptyVisible(true);
		parent.fragment.setContentShown(true);
		parent.fragment.hintView.setVisibility(View.VISIBLE);
		parent.fragment.listView.setVisibility(View.INVISIBLE);
	}
}
