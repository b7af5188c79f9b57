/*
 * Posted by setPlayAllButton to set the fragment's label: true shows the play-all text, false the
 * pause-all text.
 */
package com.galsaza.view.pagesmsccontent;

import com.nie.showbox.R;

class PlayAllTextUpdater implements Runnable {
	final DeviceChooserFragment owner;

	final boolean isPlayAll;

	PlayAllTextUpdater(DeviceChooserFragment fragment, boolean isPlayAll) {
		owner = fragment;
		this.isPlayAll = isPlayAll;
	}

	@Override
	public void run() {
		if (isPlayAll) {
			owner.pauseAllView.setText(com.nie.showbox.R.string.txt_play_all);
		} else {
			owner.pauseAllView.setText(com.nie.showbox.R.string.txt_pause_all);
		}

	}
}
