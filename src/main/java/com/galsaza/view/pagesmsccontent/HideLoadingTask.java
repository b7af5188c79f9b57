package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

class HideLoadingTask extends TimerTask {

	final MenuContentFragment fragment;

	HideLoadingTask(MenuContentFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Runs on the UI thread and clears the wait message that playItem showed.
		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
	}
}
