/*
 * Receives the result of the URL fetch that LoadListFragment starts and, when the fragment has a
 * handler8, hands the list to LoadListRunnable on it. An error hides the wait message, shows the
 * empty view, disables play and preset and shows the load-error message, ignoring any exception
 * from that last step.
 */
package com.galsaza.view.pagesmsccontent.loadlist;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.command.ListListener;
import com.galsaza.device.AlbumInfo;

import java.util.List;

class LoadListCallback implements ListListener {

	final LoadListFragment owner;
	
	LoadListCallback(LoadListFragment parent) {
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
	public void onResult(List<AlbumInfo> result) {
		if (owner.handler8 != null) {
			owner.handler8.post(new LoadListRunnable(this, result));
		}
	}

	@Override
	public void onPagedResult(List<AlbumInfo> arg0, int arg1) {
	}
}
