/*
 * Runs on handler8's thread with a fetched list. It clears the empty view, re-enables the play and
 * preset buttons that onError disables, hides the wait message and then passes the list to
 * postTracks.
 */
package com.galsaza.view.pagesmsccontent.loadlist;

import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;

import java.util.List;

class LoadListRunnable implements Runnable {

	final LoadListCallback callback;
	final List<AlbumInfo> items;
	
	LoadListRunnable(LoadListCallback cb, List<AlbumInfo> it) {
		callback = cb;
		items = it;
	}
	
	@Override
    public void run() {
        callback.owner.setEmptyVisible(callback.owner.rootView2, false);
		callback.owner.playButton.setEnabled(true);
		callback.owner.presetButton.setEnabled(true);
        WAApplication.instance.showMessageOnUiThread(callback.owner.getActivity(), false, null);
        callback.owner.postTracks(items);
	}
}
