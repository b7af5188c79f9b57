/*
 * Handles the register result. Either way it first hides the wait message shown by
 * RegisterConfirmClickListener. On success it shows the new user id and then leaves the register
 * screen; on failure the user stays on it.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.douban.api.RegisterCallback;

/**
 * Register result: on success the new user id is shown and the login screen comes back.
 */
class RegisterResponseCallback implements RegisterCallback {
	final DoubanRegisterFragment fragment;

	RegisterResponseCallback(DoubanRegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRegistered(String uid) {
		// Passing false and null hides the wait message.
		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
		WAApplication.instance.showMessage(fragment.getActivity(), true,
				fragment.getString(R.string.douban_register_ok) + " " + uid);
		// Posted on the fragment's handler, so the screen is popped after this message, on the
		// handler's thread.
		fragment.handler.post(new RegisterDoneRunnable(this));
	}

	@Override
	public void onFailure(Throwable throwable) {
		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
		WAApplication.instance.showMessage(fragment.getActivity(), true,
				fragment.getString(R.string.douban_register_failed));
	}
}
