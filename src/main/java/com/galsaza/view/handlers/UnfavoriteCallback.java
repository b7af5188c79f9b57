/*
 * Result callback for removing a favorite. Both outcomes hide the message display and clear all
 * pending work on the owner's handler. Success posts UnfavoriteDoneRunnable through the handler.
 * Failure puts the favorited icon back and shows the disabled message on the delivering thread.
 */
package com.galsaza.view.handlers;

import com.nie.showbox.R;
import com.galsaza.douban.api.ActionCallback;
import com.galsaza.app.WAApplication;

class UnfavoriteCallback implements ActionCallback {
	final PlayControlFragment owner;

	UnfavoriteCallback(PlayControlFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		WAApplication.instance.showMessageOnUiThread(owner.getActivity(), false, null);
		if (owner.handler != null) {
			owner.handler.removeCallbacksAndMessages(null);
		}
		if (owner.handler != null) {
			owner.handler.post(new UnfavoriteDoneRunnable(this));
		}
	}

	@Override
	public void onFailure(Throwable e) {
		WAApplication.instance.showMessageOnUiThread(owner.getActivity(), false, null);
		if (owner.handler != null) {
			owner.handler.removeCallbacksAndMessages(null);
		}
		// The keep button returns to the favorited state because the removal did not go through.
		owner.keepButton.setImageResource(R.drawable.icon_favorite_p);
		WAApplication.instance.showMessage(owner.getActivity(), true, owner.getString(R.string.collect_msc_disable));
	}
}
