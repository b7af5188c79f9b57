/*
 * Timer task from loadCurrentTab that drops the wait message if no result has done so before the
 * timeout.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

class LoadTimeoutTask extends TimerTask {

	final TabEntranceFragment owner;

	LoadTimeoutTask(TabEntranceFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		WAApplication.instance.showMessageOnUiThread(this.owner.getActivity(), false, null);
	}

}
