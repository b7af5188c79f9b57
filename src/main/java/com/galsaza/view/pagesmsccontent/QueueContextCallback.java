/*
 * Handles the key-mapping reply requested by showSongInPlaylist. Both outcomes hide the wait
 * message and remove every pending message on handler12, which also cancels the ten-second
 * DismissLoadingRunnable. On success the QueueContext value is parsed into slots and the popup is
 * posted through ShowQueuePopupRunnable. Any parse exception is routed to onFailure.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;
import com.galsaza.service.ActionInvocationCallback;

import java.util.List;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.support.c.a.c.KeySlot;
import org.teleal.cling.support.c.a.c.KeyMappingXml;

class QueueContextCallback implements ActionInvocationCallback {
	final FavoriteFragment fragment;

	QueueContextCallback(FavoriteFragment f) {
		this.fragment = f;
	}

	public void onFailure(Throwable error) {
		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
		fragment.handler12.removeCallbacksAndMessages(null);
	}

	public void onSuccess(ActionInvocation response) {
		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
		fragment.handler12.removeCallbacksAndMessages(null);
		try {
			List<KeySlot> items = KeyMappingXml.a(response.b().get("QueueContext").toString());
			if (fragment.handler12 != null) {
				fragment.handler12.post(new ShowQueuePopupRunnable(this, items));
			}
		} catch (Exception e) {
			onFailure(e);
		}
	}
}
