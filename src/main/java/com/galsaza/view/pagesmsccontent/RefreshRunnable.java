/*
 * Picks between loading the queue and showing the empty state, based on the app-wide selected
 * device.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;

import java.util.List;

class RefreshRunnable implements Runnable {

	final MenuContentFragment fragment;

	RefreshRunnable(MenuContentFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		DeviceItem selectedDevice = WAApplication.instance.selectedDevice;
		// Only loads when a device is selected and its play medium is "SONGLIST-LOCAL" or
		// "SONGLIST-NETWORK"; no device or any other medium takes the empty path.
		if ((selectedDevice != null && (selectedDevice == null
				|| selectedDevice.playerStatus.getPlayMedium().equals("SONGLIST-LOCAL")
				|| selectedDevice.playerStatus.getPlayMedium().equals("SONGLIST-NETWORK")))) {
			fragment.loadSongList();
		} else {
			fragment.hintView.setVisibility(View.VISIBLE);
			fragment.setEmptyVisible(true);
			fragment.setContentShown(true);
			// adapter stays null until onContentReady runs, so clearing old rows is skipped before
			// then.
			if (fragment.adapter != null) {
				fragment.adapter.setItems((List) null);
				fragment.adapter.notifyDataSetChanged();
			}
		}
	}
}
