/*
 * Delayed task from MenuTouchListener that turns paging back on in the activity after the right
 * menu was opened.
 */
package com.galsaza.view.pagesmsccontent;

class ShowMenuTask implements Runnable {

	final MenuTouchListener listener;
	final MusicContentPagersActivity activity;

	ShowMenuTask(MenuTouchListener listener, MusicContentPagersActivity activity) {
		this.listener = listener;
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setSlidingEnabled(true);
	}

}
