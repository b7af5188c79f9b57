/*
 * Scrolls the tab strip so the given tab sits 100 pixels from the strip's left edge, then moves
 * the bottom border under that tab by copying its left edge and measured width.
 */
package com.galsaza.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

class ScrollToTabRunnable implements Runnable {

	final TabPagerStripView tabStrip;
	final TextView textView;

	ScrollToTabRunnable(TabPagerStripView tabStrip, TextView textView) {
		this.tabStrip = tabStrip;
		this.textView = textView;
	}

	@Override
	public void run() {
		tabStrip.smoothScrollTo(textView.getLeft() - 100, 0);
		// The border's layout params must be RelativeLayout.LayoutParams, or this cast throws.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.tabStrip.vbottomBorder.getLayoutParams();
		lp.leftMargin = textView.getLeft();
		lp.width = textView.getMeasuredWidth();
		tabStrip.vbottomBorder.setLayoutParams(lp);
	}

}
