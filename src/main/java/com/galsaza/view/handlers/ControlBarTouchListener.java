/*
 * Touch listener that hides the owner's header when a touch lands above or below the volume box on
 * screen, comparing raw screen Y with the box's top and bottom.
 */
package com.galsaza.view.handlers;

import android.view.MotionEvent;
import android.view.View;

class ControlBarTouchListener implements View.OnTouchListener {
	final PlayControlFragment owner;
	ControlBarTouchListener(PlayControlFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float y = event.getRawY();
		int[] boxLocation = new int[2];
		owner.volumeBox.getLocationOnScreen(boxLocation);
		// touches outside the volume box hide it
		if (y < boxLocation[1] || y > boxLocation[1] + owner.volumeBox.getHeight()){
			owner.hideHeader();
		}
		System.out.println("click==>"+y);
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
