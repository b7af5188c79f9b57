/*
 * Shows the preset dialog centred over the fragment's root view and fills it with the parsed
 * slots. If the dialog is missing or already showing, nothing happens, so an open dialog keeps its
 * old slots.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.Gravity;

import java.util.List;

class ShowQueuePopupRunnable implements Runnable {
	private final QueueContextCallback owner;
	private final List items;

	ShowQueuePopupRunnable(QueueContextCallback f, List items) {
		this.owner = f;
		this.items = items;
	}

	public void run() {
		if (owner.fragment.presetDialog != null && !owner.fragment.presetDialog.isShowing()) {
			owner.fragment.presetDialog.showAtLocation(owner.fragment.rootView6, Gravity.CENTER, 0, 0);
			owner.fragment.presetDialog.setItems(items);
		}
	}
}
