/*
 * Reruns buildOptionItems; update posts it when a fragment-hide menu event arrives.
 */
package com.galsaza.view.pagesmsccontent.ttpod.channel;

class RefreshRunnable implements Runnable {
	final ClassifyDetailFragment fragment;

	RefreshRunnable(ClassifyDetailFragment f) {
		super();
		
		fragment = f;
	}
	
	public void run() {
		fragment.buildOptionItems();
	}
}
