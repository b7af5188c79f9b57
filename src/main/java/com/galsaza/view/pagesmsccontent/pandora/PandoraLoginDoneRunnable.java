package com.galsaza.view.pagesmsccontent.pandora;

import com.nie.showbox.R;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

/**
 * After a sign-in the station list replaces the login screen.
 */
class PandoraLoginDoneRunnable implements Runnable {

	final PandoraLoginCallback callback;

	PandoraLoginDoneRunnable(PandoraLoginCallback parent) {
		callback = parent;
	}

	@Override
	public void run() {
		FragmentUtils.replaceFragment(callback.fragment.getActivity(), R.id.vfrag, new PandoraFragment(), false);
	}
}
