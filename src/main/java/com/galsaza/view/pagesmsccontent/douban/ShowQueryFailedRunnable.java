/*
 * Hides the waiting prompt, then shows a LoginResultFragment given null user info in R.id.vfrag,
 * so the result screen appears even when the query fails.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

class ShowQueryFailedRunnable implements Runnable {
	final QueryCallback callback;
	ShowQueryFailedRunnable(QueryCallback callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		WAApplication.instance
		.showMessageOnUiThread(
				callback.fragment.getActivity(), false,
				null);	
		LoginResultFragment frag2 = new LoginResultFragment();
		frag2.setUserInfo(null);
		FragmentUtils.replaceFragment(
				callback.fragment.getActivity(), R.id.vfrag, frag2,
				false);
	}
}
