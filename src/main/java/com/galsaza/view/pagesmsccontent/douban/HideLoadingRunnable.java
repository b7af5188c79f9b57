/*
 * Hides the waiting prompt shown over the activity of the given LoginResultFragment when run.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.app.WAApplication;

class HideLoadingRunnable implements Runnable {
	final LoginResultFragment fragment;
	HideLoadingRunnable(LoginResultFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);	
	}
}
