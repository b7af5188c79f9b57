/*
 * Redraws the station list when the menu is hidden; it does nothing until onContentReady has set
 * the list and the adapter.
 */
package com.galsaza.view.pagesmsccontent.pandora;

class PandoraRefreshRunnable implements Runnable {

	final PandoraFragment fragment;
	
	PandoraRefreshRunnable(PandoraFragment parent) {
		fragment = parent;
	}

	@Override
	public void run() {
		if (fragment.listView != null && fragment.adapter != null) {
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
