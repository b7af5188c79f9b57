/*
 * Turns an item click in the segment control's adapter view into performClickTabItem with the
 * clicked position; the view and id are ignored.
 */
package com.galsaza.view;

import android.view.View;
import android.widget.AdapterView;

class SegmentItemClickListener implements AdapterView.OnItemClickListener {

	final SegmentControlView segmentControl;

	SegmentItemClickListener(SegmentControlView segmentControl) {
		this.segmentControl = segmentControl;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		this.segmentControl.performClickTabItem(position);
	}

}
