/*
 * Stand-in for a menu view pager library: passes the support ViewPager's page changes on to the
 * library's own OnPageChangeListener.
 */
package com.menucontroller.menuviewpager;

import android.support.v4.view.ViewPager;

class PageChangeBridge implements ViewPager.OnPageChangeListener {
	private final OnPageChangeListener listener;

	PageChangeBridge(OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		listener.a(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		listener.a(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		listener.b(state);
	}
}
