/*
 * Receives the result of the playlist fetch that LoadItemFragment starts. A result is handed to
 * LoadItemRunnable through the fragment's handler8. An error hides the wait message, shows the
 * empty view, disables the play and preset buttons and shows the load-error message.
 */
package com.galsaza.view.pagesmsccontent.loaditem;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.command.ListListener;
import com.galsaza.device.AlbumInfo;

import java.util.List;

class LoadItemCallback implements ListListener {

	final LoadItemFragment owner;

	LoadItemCallback(LoadItemFragment parent) {
		owner = parent;
	}

	@Override
	public void onError(Throwable e) {
        WAApplication.instance.showMessageOnUiThread(owner.getActivity(), false, null);
        owner.setEmptyVisible(owner.rootView2, true);
		owner.playButton.setEnabled(false);
		owner.presetButton.setEnabled(false);
        try {
		    WAApplication.instance.showMessage(owner.getActivity(), true, WAApplication.instance.getResources().getString(R.string.loaderror));
        } catch (Exception ex) {
        }
	}

	@Override
	public void onPagedResult(List<AlbumInfo> aListT, int total) {
	}

	@Override
	public void onResult(List<AlbumInfo> aListT) {
		// With no handler8 the result is dropped, and the wait message stays up.
		if (owner.handler8 != null) {
			owner.handler8.post(new LoadItemRunnable(this, aListT));
		}
	}
}
