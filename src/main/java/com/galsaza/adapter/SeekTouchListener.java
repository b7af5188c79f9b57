package com.galsaza.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the device list (drag to sort, swipe to the menu) from taking a drag that starts on a
 * row's volume bar, until the finger is lifted. The seek bar still handles the touch itself.
 */
class SeekTouchListener implements View.OnTouchListener {
	final SortDeviceAdapter adapter;

	SeekTouchListener(SortDeviceAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getActionMasked();
		boolean dragging = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
		if (v.getParent() != null) {
			v.getParent().requestDisallowInterceptTouchEvent(dragging);
		}
		return false;
	}
}
