package com.galsaza.view.pagesmsccontent.pandora;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.pandora.PandoraAccount;
import com.galsaza.pandora.PandoraCallback;

/**
 * Result of the speaker's Pandora sign-in: a signed-in account is kept and the station list opens;
 * a refused one is forgotten and the failure shown.
 */
class PandoraLoginCallback implements PandoraCallback {

	final PandoraLoginFragment fragment;

	PandoraLoginCallback(PandoraLoginFragment parent) {
		fragment = parent;
	}

	@Override
	public void onSuccess(Object result) {
		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
		org.teleal.cling.support.c.a.b.d.c account = (org.teleal.cling.support.c.a.b.d.c) result;
		if (account.isSignedIn()) {
			PandoraAccount.save(account.account, account.password, account.proxy);
			fragment.handler11.post(new PandoraLoginDoneRunnable(this));
		} else {
			PandoraAccount.clear();
			WAApplication.instance.showMessage(fragment.getActivity(), true, fragment.getString(R.string.pandora_login_failed));
		}
	}

	@Override
	public void onFailure(Throwable t) {
		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
		WAApplication.instance.showMessage(fragment.getActivity(), true, fragment.getString(R.string.pandora_login_failed));
	}
}
