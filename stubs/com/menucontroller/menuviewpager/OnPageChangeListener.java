/*
 * Stand-in for a menu view pager library: the page-change listener of MenuViewPager.
 */
package com.menucontroller.menuviewpager;

public interface OnPageChangeListener {
	/** The pages are scrolling: first page shown, its fraction scrolled off and the pixels. */
	void a(int position, float positionOffset, int positionOffsetPixels);

	/** A page became the current page. */
	void a(int position);

	/** The scroll state changed (ViewPager's SCROLL_STATE_ values). */
	void b(int state);
}
