/*
 * Task that sets the pager's scroll state to 0 and then populates its pages again.
 */
package com.galsaza.view;

class PopulatePagerRunnable implements Runnable {

	final ChildViewPager pager;

	PopulatePagerRunnable(ChildViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void run() {
		pager.setScrollState(0);
		pager.populate();
	}
}
