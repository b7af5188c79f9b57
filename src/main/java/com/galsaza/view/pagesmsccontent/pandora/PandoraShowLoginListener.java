package com.galsaza.view.pagesmsccontent.pandora;

import android.view.View;

import com.nie.showbox.R;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

/**
 * Log-in button of the logged-out screen: opens the login screen in its place.
 */
class PandoraShowLoginListener implements View.OnClickListener {

	final PandoraLoggedOutFragment fragment;

	PandoraShowLoginListener(PandoraLoggedOutFragment parent) {
		fragment = parent;
	}

	@Override
	public void onClick(View v) {
		FragmentUtils.replaceFragment(fragment.getActivity(), R.id.vfrag, new PandoraLoginFragment(), false);
	}
}
