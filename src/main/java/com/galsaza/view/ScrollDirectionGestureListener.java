/*
 * Gesture listener that accepts every down event and, for each scroll, returns true when the
 * vertical distance is at least the horizontal one.
 */
package com.galsaza.view;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollDirectionGestureListener extends GestureDetector.SimpleOnGestureListener {
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		boolean upOrdown = false;
		// Ties count as vertical: distanceX 5 and distanceY -5 gives true, while distanceX 6 and
		// distanceY 5 gives false.
		if (Math.abs(distanceY) >= Math.abs(distanceX)) {
			Log.e("DlgMusicList", "上下....");
			upOrdown = true;
		} else {
			Log.e("DlgMusicList", "左右....");
			upOrdown = false;
		}
		return upOrdown;
	}

}
