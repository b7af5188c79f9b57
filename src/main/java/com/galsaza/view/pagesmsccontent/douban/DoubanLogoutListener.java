/*
 * Handles the log-out button. It shows a message, clears the stored Douban credentials, asks the
 * speaker to delete its "Douban" queue when a play controller exists, and swaps in the login
 * screen. The speaker's reply arrives later and is only logged.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.util.Log;
import android.view.View;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.douban.api.DoubanCredentials;
import com.galsaza.service.ActionInvocationCallback;
import com.galsaza.service.UpnpPlayController;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

/**
 * Log out: the app forgets the account, the speaker drops its Douban sign-in queue, and the login
 * screen opens.
 */
class DoubanLogoutListener implements View.OnClickListener, ActionInvocationCallback {
	final LoginResultFragment fragment;

	DoubanLogoutListener(LoginResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		WAApplication.instance.showMessage(fragment.getActivity(), true, fragment.getString(R.string.switch_third_login_user));
		DoubanCredentials.clear();
		UpnpPlayController controller = WAApplication.instance.getServiceListener();
		// Without a controller the app still forgets the account, but the speaker's queue is left
		// in place.
		if (controller != null) {
			controller.deleteQueue("Douban", this);
		}
		// The screen changes at once, without waiting for the speaker's reply.
		FragmentUtils.replaceFragment(fragment.getActivity(), R.id.vfrag, new DoubanLoginFragment(), false);
	}

	@Override
	public void onSuccess(org.teleal.cling.model.action.ActionInvocation response) {
		// The UI has already moved on, so success and failure are only logged.
		Log.i("Douban", "signed out");
	}

	@Override
	public void onFailure(Throwable error) {
		Log.w("Douban", "sign-out failed: " + error);
	}
}
