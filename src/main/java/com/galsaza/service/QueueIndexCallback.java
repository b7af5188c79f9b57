/*
 * Second step of playQueueItem: the reply's CurrentIndex value, the item wrapped as 'CurrentQueue'
 * queue XML, and startIndex go to appendTracksEx. Any failure of the index read reaches the caller
 * as a fixed 'GetQueueIndex Failed.' error.
 */
package com.galsaza.service;

import com.galsaza.device.AlbumInfo;

final class QueueIndexCallback implements ActionInvocationCallback {
	final UpnpPlayController owner;
	final AlbumInfo item;
	final int startIndex;
	final ActionInvocationCallback callback;

	QueueIndexCallback(UpnpPlayController owner, AlbumInfo item, int startIndex, ActionInvocationCallback callback) {
		this.owner = owner;
		this.item = item;
		this.startIndex = startIndex;
		this.callback = callback;
	}

	public void onFailure(Throwable error) {
		this.callback.onFailure(new Exception("GetQueueIndex Failed."));
	}

	public void onSuccess(org.teleal.cling.model.action.ActionInvocation response) {
		// A non-numeric CurrentIndex throws here instead of reaching the caller's onFailure.
		int i = Integer.parseInt(response.b().get("CurrentIndex").toString());
		String str = org.teleal.cling.support.c.a.QueueXml.a("CurrentQueue", "", "", this.item);
		this.owner.appendTracksEx(str, i, this.startIndex, this.callback);
	}
}
