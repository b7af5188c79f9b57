/*
 * Relays a queue browse result and may send the queue back to the device. After the caller gets
 * the result, each track is tagged with the queue's name. When QueueUtils accepts that name and
 * WAApplication's wifiConnected flag is set, the tracks get fixed device URLs, are turned into
 * queue XML and go to the controller's browseQueueFrom.
 */
package com.galsaza.service;

import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;
import com.galsaza.utils.DeviceListUtils;

import java.util.ArrayList;
import java.util.List;

final class BrowseQueueCallback implements BrowseCallback {
	final BrowseCallback delegate;
	final UpnpPlayController owner;

	BrowseQueueCallback(BrowseCallback callback, UpnpPlayController controller) {
		delegate = callback;
		owner = controller;
	}

	public void onFailure(Throwable failure) {
		if (this.delegate != null) this.delegate.onFailure(failure);
	}

	public void onSuccess(org.teleal.cling.support.c.a.b.a.c result) {
		// The caller gets the result before any of the work below starts.
		if (delegate != null) this.delegate.onSuccess(result);
		if (result.tracks.size() <= 0) return;
		String seg = result.name;
		List list1 = new ArrayList();
		int i = 0;
		while (i < result.tracks.size()) {
			AlbumInfo music = result.tracks.get(i);
			// Every item is tagged with result.name as its sourceType.
			music.sourceType = seg;
			list1.add(music);
			i++;
		}
		// ResetMasterCallback clears wifiConnected when the send succeeds, so later browses stop
		// here until the flag is set again.
		if ((!org.teleal.cling.support.playlist.source.QueueUtils.isRemoteLocalName(seg)) || (!WAApplication.instance.wifiConnected)) {
			return;
		}
		List tracks = DeviceListUtils.fixDeviceUrls(list1);
		String str1 = org.teleal.cling.support.c.a.QueueXml.a(seg, seg, "", tracks);
		if (this.owner != null) {
			this.owner.browseQueueFrom(str1, new ResetMasterCallback(this));
		}
	}
}
