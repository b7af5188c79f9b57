/*
 * Takes the queue browse result and posts the matching UI update to MenuContentFragment's handler.
 */
package com.galsaza.view.pagesmsccontent;

import java.util.List;

import com.galsaza.device.AlbumInfo;
import com.galsaza.service.BrowseCallback;

import org.teleal.cling.support.c.a.b.a.c;

class SongListLoadCallback implements BrowseCallback {

	final MenuContentFragment fragment;

	SongListLoadCallback(MenuContentFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Throwable error) {
		// Without a handler the outcome is dropped and the page stays as it was.
		if (fragment.handler != null) {
			fragment.handler.post(new ShowErrorRunnable(this));
		}
	}

	@Override
	public void onSuccess(c result) {
		List<AlbumInfo> items = result.tracks;
		// A null or empty tracks list goes through onFailure, so the page shows its empty state
		// instead of an empty list.
		if (items == null || items.size() <= 0) {
			this.onFailure((Throwable) null);
			return;
		}

		if (fragment.handler != null) {
			fragment.handler.post(new UpdateListRunnable(this, items));
		}
	}

}
