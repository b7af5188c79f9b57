package com.galsaza.view.pagesmsccontent.pandora;

import android.view.View;

/**
 * Proxy link: shows or hides the proxy host and port fields, with the arrow pointing down while
 * they show.
 */
class PandoraOpenClickListener implements View.OnClickListener {

	final PandoraLoginFragment fragment;

	PandoraOpenClickListener(PandoraLoginFragment parent) {
		fragment = parent;
	}

	@Override
	public void onClick(View v) {
		if (fragment.agentLayout.getVisibility() == View.VISIBLE) {
			fragment.agentLayout.setVisibility(View.GONE);
			fragment.setArrowIcon(fragment.rightIconRes);
		} else {
			fragment.agentLayout.setVisibility(View.VISIBLE);
			fragment.setArrowIcon(fragment.downIconRes);
		}
	}
}
