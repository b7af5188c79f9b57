package com.galsaza.view.pagesmsccontent.ttpod.channel;

/**
 * buildOptionItems as a Runnable, for posting on handler3.
 */
class RefreshRunnable implements Runnable {
	final TtpodFragment fragment;

	RefreshRunnable(TtpodFragment f) {
		super();
		
		fragment = f;
	}
	
	public void run() {
		fragment.buildOptionItems();
	}
}
