/*
 * Requests the device's queue list through the current DLNA service, and QueueFetchListener routes
 * the reply. With no service, the callback fails at once and nothing is sent.
 */
package com.galsaza.douban.api;

import com.galsaza.app.WAApplication;
import com.galsaza.service.UpnpPlayController;

public class QueueFetcher {

	public void fetchQueue(QueueCallback callback) {
		UpnpPlayController listener = WAApplication.instance.getServiceListener();

		if (listener == null) {
			if (callback != null) {
				callback.onFailure(new Exception("dlna service is null"));
			}
			
			return;
		}

		listener.browseQueueList(new QueueFetchListener(this, callback));
	}
}
