/*
 * Serves SegmentControlView's prebuilt tab views to its grid, one cell per entry of tabViewList.
 */
package com.galsaza.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Hands the tab views SegmentControlView built to its grid, one cell per tab.
 */
class SegmentAdapter extends BaseAdapter {

	final SegmentControlView segmentControl;

	SegmentAdapter(SegmentControlView segmentControl) {
		this.segmentControl = segmentControl;
	}

	@Override
	public int getCount() {
		return segmentControl.tabViewList.size();
	}

	@Override
	public Object getItem(int position) {
		return segmentControl.tabViewList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored on purpose: each position returns its own tab view, so the tab
		// keeps its state and is never refilled.
		return segmentControl.tabViewList.get(position);
	}

}
