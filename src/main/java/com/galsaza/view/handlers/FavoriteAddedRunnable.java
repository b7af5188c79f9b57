/*
 * Runnable posted by FavoriteCallback after an add succeeds. It marks the keep button as favorited
 * and shows the success message, reaching the fragment through the callback's owner.
 */
package com.galsaza.view.handlers;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;

class FavoriteAddedRunnable implements Runnable {
	final FavoriteCallback parent;
	FavoriteAddedRunnable(FavoriteCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.owner.keepButton.setImageResource(R.drawable.icon_favorite_p);
		WAApplication.instance.showMessage(parent.owner.getActivity(), true, parent.owner.getString(R.string.collect_msc_ok));
	}
}
