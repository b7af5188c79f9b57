package com.galsaza.view.handlers;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the pager and the sliding panel from taking a drag that starts on a seek bar, until the
 * finger is lifted. The seek bar still handles the touch itself.
 */
class SeekTouchListener implements View.OnTouchListener {
	final PlayControlFragment owner;

	SeekTouchListener(PlayControlFragment owner) {
		this.owner = owner;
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
