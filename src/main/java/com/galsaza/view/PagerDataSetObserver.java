/*
 * Adapter data observer that makes ChildViewPager recompute its pages through dataSetChanged, on
 * both a change and an invalidation.
 */
package com.galsaza.view;

import android.database.DataSetObserver;

class PagerDataSetObserver extends DataSetObserver {
	final ChildViewPager pager;

	PagerDataSetObserver(ChildViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onChanged() {
		pager.dataSetChanged();
	}

	@Override
	public void onInvalidated() {
		pager.dataSetChanged();
	}
}
