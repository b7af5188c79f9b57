/*
 * Runnable posted by UnfavoriteCallback on success. It sets the keep button to the not-favorited
 * icon and shows the matching message through the application.
 */
package com.galsaza.view.handlers;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;

class UnfavoriteDoneRunnable implements Runnable {
	final UnfavoriteCallback parent;
	UnfavoriteDoneRunnable(UnfavoriteCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.owner.keepButton.setImageResource(R.drawable.icon_favorite_f);
		WAApplication.instance.showMessage(parent.owner.getActivity(), true, parent.owner.getString(R.string.collect_msc_none));
	}
}
