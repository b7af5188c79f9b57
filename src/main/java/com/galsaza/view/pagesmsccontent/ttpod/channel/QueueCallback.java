/*
 * Receives the key-mapping reply that addToFavorites requested. Both outcomes hide the wait
 * message and clear every pending post on handler3, which cancels the 10-second
 * HideLoadingRunnable. On success it parses the QueueContext output into slots and posts
 * ShowPopupRunnable with them.
 */
package com.galsaza.view.pagesmsccontent.ttpod.channel;

import com.galsaza.app.WAApplication;
import com.galsaza.service.ActionInvocationCallback;

import java.util.List;

class QueueCallback implements ActionInvocationCallback {
	final ClassifyDetailFragment fragment;

	QueueCallback(ClassifyDetailFragment f) {
		super();

		fragment = f;
	}

	@Override
	public void onFailure(Throwable ex) {
		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
		fragment.handler3.removeCallbacksAndMessages(null);
	}

	@Override
	public void onSuccess(org.teleal.cling.model.action.ActionInvocation res) {
		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
		fragment.handler3.removeCallbacksAndMessages(null);

		try {
			List<org.teleal.cling.support.c.a.c.KeySlot> items = org.teleal.cling.support.c.a.c.KeyMappingXml.a(res.b().get("QueueContext").toString());
			if (fragment.handler3 != null) {
				fragment.handler3.post(new ShowPopupRunnable(this, items));
			}
		} catch (Exception ex) {
			// Any exception in the lookup or parse takes the failure path, so the popup is not
			// shown.
			onFailure(ex);
		}
	}

}
