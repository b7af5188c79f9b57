package com.galsaza.view.pagesmsccontent.pandora;

import android.view.View;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

/**
 * Shows the switch-user message, then replaces the vfrag container with a new
 * PandoraLoginFragment.
 */
class PandoraSwitchLoginListener implements View.OnClickListener {

	final PandoraFragment fragment;
	
	PandoraSwitchLoginListener(PandoraFragment parent) {
		fragment = parent;
	}
	
	@Override
	public void onClick(View v) {
		String msg = fragment.getString(R.string.switch_third_login_user);
		WAApplication.instance.showMessage(fragment.getActivity(), true, msg);
		
		PandoraLoginFragment newFragment = new PandoraLoginFragment();		
        FragmentUtils.replaceFragment(fragment.getActivity(), R.id.vfrag, newFragment, false);
	}
}
