/*
 * Result callback for adding a favorite. Both outcomes first hide the message display and clear
 * every pending callback and message on the owner's handler. Success then posts its UI update
 * through the handler. Failure resets the keep button and shows the disabled message directly, on
 * the thread that delivered the result.
 */
package com.galsaza.view.handlers;

import com.nie.showbox.R;
import com.galsaza.douban.api.ActionCallback;
import com.galsaza.app.WAApplication;

class FavoriteCallback implements ActionCallback {
	final PlayControlFragment owner;
	FavoriteCallback(PlayControlFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		WAApplication.instance.showMessageOnUiThread(owner.getActivity(), false, null);
		if (owner.handler!=null){
			// A null token removes all pending work on this handler, including unrelated posts,
			// before the result is posted.
			owner.handler.removeCallbacksAndMessages(null);
		}
		if (owner.handler!=null){
			owner.handler.post(new FavoriteAddedRunnable(this));
		}
	}

	@Override
	public void onFailure(Throwable e) {
		WAApplication.instance.showMessageOnUiThread(owner.getActivity(), false, null);
		if (owner.handler!=null){
			owner.handler.removeCallbacksAndMessages(null);
		}
		owner.keepButton.setImageResource(R.drawable.icon_favorite_f);
		WAApplication.instance.showMessage(owner.getActivity(), true, owner.getString(R.string.collect_msc_disable));
	}
}
