/*
 * Asks the UPnP controller from WAApplication for the queue list and wraps the caller's callback
 * in QueueOnlineCallback; with no controller it reports failure to the callback directly.
 */
package com.galsaza.pandora;

import com.galsaza.app.WAApplication;
import com.galsaza.service.UpnpPlayController;

/**
 * 	播放器列表获取信息
 *
 */
public class PandoraQueueLoader {

	public void queryQueue(PandoraQueueCallback callback) {
		UpnpPlayController serviceListener = WAApplication.instance.getServiceListener();
		if (serviceListener == null) {
			if (callback != null) {
				callback.onFailure(new Exception("dlna service is null"));
			}
		} else {
            QueueOnlineCallback queueOnlineCallback = new QueueOnlineCallback(this, callback);
			serviceListener.browseQueueList(queueOnlineCallback);
        }
	}
}
