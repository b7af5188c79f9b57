/*
 * While a finger is down, darkens the view's drawable with a grey multiply filter, and clears the
 * filter on release or cancel; a release also performs the view's click if the view is clickable.
 */
package com.views.view.images;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

class TouchFeedbackListener implements View.OnTouchListener {

	final StateImageView view;

	TouchFeedbackListener(StateImageView siv) {
		view = siv;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Drawable d = view.getDrawable();
		if (d != null) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				d.setColorFilter(0xFF888888, PorterDuff.Mode.MULTIPLY);
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				d.clearColorFilter();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				d.clearColorFilter();
				if (view.isClickable()) {
					view.performClick();
				}
			}
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
