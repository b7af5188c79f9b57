/*
 * Runnable that hides the application's message display for the owner's activity by passing false
 * with a null message.
 */
package com.galsaza.view.handlers;

import com.galsaza.app.WAApplication;

class DismissDialogRunnable implements Runnable {
	final PlayControlFragment owner;
	DismissDialogRunnable(PlayControlFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		WAApplication.instance.showMessageOnUiThread(owner.getActivity(), false, null);
	}
}
