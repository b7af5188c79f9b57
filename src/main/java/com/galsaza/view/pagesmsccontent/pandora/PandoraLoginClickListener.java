/*
 * Handles the sign-in screen's back button by replacing the vfrag container: with a
 * PandoraLoggedOutFragment when no account is signed in, otherwise with a new PandoraFragment.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.view.View;

import com.nie.showbox.R;
import com.galsaza.pandora.PandoraAccount;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

class PandoraLoginClickListener implements View.OnClickListener {

	final PandoraLoginFragment fragment;
	
	PandoraLoginClickListener(PandoraLoginFragment parent) {
		fragment = parent;
	}
	
	@Override
	public void onClick(View v) {
		if (!PandoraAccount.isLoggedIn()) {
	        FragmentUtils.replaceFragment(fragment.getActivity(), R.id.vfrag, new PandoraLoggedOutFragment(), false);
		} else {
	        FragmentUtils.replaceFragment(fragment.getActivity(), R.id.vfrag, new PandoraFragment(), false);
		}
	}
}
