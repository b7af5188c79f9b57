/*
 * Handles each station query made by the poll thread, keeping only items whose source is Pandora.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import com.galsaza.app.WAApplication;
import com.galsaza.pandora.PandoraQueueCallback;

import java.util.List;

class PandoraListCallback implements PandoraQueueCallback {

	final PandoraFragment fragment;

	PandoraListCallback(PandoraFragment parent) {
		fragment = parent;
	}
	
	@Override
	public void onSuccess(String title, org.teleal.cling.support.c.a.b.d.f result) {
		List<org.teleal.cling.support.c.a.b.d.a> list = result.bySource("Pandora");
		// Sets loading from the pictures: true as soon as one item lacks a picUrl, false when
		// every item has one, and unchanged for an empty list. For example, a with a picture then
		// b without gives false after a and true after b.
		for (org.teleal.cling.support.c.a.b.d.a item : list) {
			if (((org.teleal.cling.support.c.a.b.d.c) item).picUrl.trim().length() == 0) {
				fragment.loading = true;
				break;
			} else {
				fragment.loading = false;
			}
		}
		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
		if (fragment.handler10 != null) {
			// Cancels pending posts, including the 25-second hide, before posting the new list;
			// posting first would let this call remove the new list too.
			fragment.handler10.removeCallbacksAndMessages(null);
		}
		if (fragment.handler10 != null) {
			fragment.handler10.post(new PandoraListRunnable(this, list));
		}
	}
	
	@Override
	public void onFailure(Throwable e) {
		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
		if (fragment.handler10 != null) {
			fragment.handler10.removeCallbacksAndMessages(null);
		}
	}
}
