/*
 * Handles a tab click: a tab other than the selected one notifies tabClickListener with its text
 * view, index and titles, and the strip is then updated for that position.
 */
package com.galsaza.view;

import android.view.View;
import android.widget.TextView;

class TabItemClickListener implements View.OnClickListener {

	final TabPagerStripView tabStrip;
	final int position;
	final TextView textView;

	TabItemClickListener(TabPagerStripView tabStrip, int position,
			TextView textView) {
		this.tabStrip = tabStrip;
		this.position = position;
		this.textView = textView;
	}

	@Override
	public void onClick(View view) {
		if (position != tabStrip.selectIndex) {
			if (tabStrip.tabClickListener != null) {
				tabStrip.tabClickListener
						.onTabClick(this.textView, position,
								tabStrip.titleEntries);
				// selectIndex changes only when a listener is set; with no listener the stored
				// selection stays as it was.
				tabStrip.selectIndex = position;
			}
		}
		// Runs on every click, including a click on the tab that is already selected.
		tabStrip.updateTabStrip(position);
	}

}
