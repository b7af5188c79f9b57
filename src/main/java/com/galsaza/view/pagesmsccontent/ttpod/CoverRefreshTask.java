/*
 * Runnable that calls showMessageOnUiThread with false and no text for the fragment's activity.
 * This is the opposite flag to the wait message shown while loading.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.app.WAApplication;

class CoverRefreshTask implements Runnable {

	final TtpodFragment fragment;

	CoverRefreshTask(TtpodFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		WAApplication.instance.showMessageOnUiThread(this.fragment.getActivity(), false, null);
	}

}
