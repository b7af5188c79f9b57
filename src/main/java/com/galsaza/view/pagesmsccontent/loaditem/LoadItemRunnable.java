/*
 * Applies a fetched track list on handler8's thread and undoes what onError sets. It hides the
 * empty view, enables play and preset, drops the wait message and only then passes the list to
 * postTracks.
 */
package com.galsaza.view.pagesmsccontent.loaditem;

import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;

import java.util.List;

class LoadItemRunnable implements Runnable {

	final LoadItemCallback parent;
	final List<AlbumInfo> values;
	
	LoadItemRunnable(LoadItemCallback callback, List<AlbumInfo> aListT) {
		parent = callback;
		values = aListT;
	}

	@Override
	public void run() {
        parent.owner.setEmptyVisible(parent.owner.rootView2, false);
		parent.owner.playButton.setEnabled(true);
		parent.owner.presetButton.setEnabled(true);
        WAApplication.instance.showMessageOnUiThread(parent.owner.getActivity(), false, null);
        parent.owner.postTracks(values);
	}
}
