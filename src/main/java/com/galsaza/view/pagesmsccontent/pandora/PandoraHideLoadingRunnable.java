/*
 * Hides the wait message. PandoraFragment posts it 25 seconds after resume, and
 * PandoraListCallback cancels it when a query answers.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import com.galsaza.app.WAApplication;

class PandoraHideLoadingRunnable implements Runnable {

	final PandoraFragment fragment;
	
	PandoraHideLoadingRunnable(PandoraFragment parent) {
		fragment = parent;
	}
	
	@Override
	public void run() {
		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
	}
}
