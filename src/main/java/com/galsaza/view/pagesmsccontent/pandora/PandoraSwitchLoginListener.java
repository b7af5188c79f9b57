/*
 * Handles the more button by signing out and opening the sign-in form. The same object receives
 * the result of the queue deletion, which is only logged.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.util.Log;
import android.view.View;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.pandora.PandoraAccount;
import com.galsaza.service.ActionInvocationCallback;
import com.galsaza.service.UpnpPlayController;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

/**
 * Shows the switch-user message, logs out (the app forgets the account, the speaker drops its
 * Pandora sign-in queue), then replaces the vfrag container with a new PandoraLoginFragment.
 */
class PandoraSwitchLoginListener implements View.OnClickListener, ActionInvocationCallback {

	final PandoraFragment fragment;
	
	PandoraSwitchLoginListener(PandoraFragment parent) {
		fragment = parent;
	}
	
	@Override
	public void onClick(View v) {
		String msg = fragment.getString(R.string.switch_third_login_user);
		WAApplication.instance.showMessage(fragment.getActivity(), true, msg);
		PandoraAccount.clear();
		UpnpPlayController controller = WAApplication.instance.getServiceListener();
		// With no service listener the queue deletion is skipped, but the sign-out still goes on.
		if (controller != null) {
			controller.deleteQueue("Pandora", this);
		}
		
		// The form replaces this screen right away, without waiting for deleteQueue to answer.
		PandoraLoginFragment newFragment = new PandoraLoginFragment();		
        FragmentUtils.replaceFragment(fragment.getActivity(), R.id.vfrag, newFragment, false);
	}

	@Override
	public void onSuccess(org.teleal.cling.model.action.ActionInvocation response) {
		Log.i("Pandora", "signed out");
	}

	@Override
	public void onFailure(Throwable error) {
		Log.w("Pandora", "sign-out failed: " + error);
	}
}
