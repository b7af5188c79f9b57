/*
 * Hides the wait message. addToFavorites posts it 10 seconds out in case no key-mapping reply
 * clears handler3 first.
 */
package com.galsaza.view.pagesmsccontent.ttpod.channel;

import com.galsaza.app.WAApplication;

class HideLoadingRunnable implements Runnable {
	final ClassifyDetailFragment fragment;

	HideLoadingRunnable(ClassifyDetailFragment f) {
		super();

		fragment = f;
	}

	public void run() {
		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
	}
}
