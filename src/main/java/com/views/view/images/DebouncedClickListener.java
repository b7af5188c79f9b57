/*
 * Passes clicks on to the StateImageView's click listener, dropping any that come within 400 ms of
 * the click before.
 */
package com.views.view.images;

import android.view.View;

class DebouncedClickListener implements View.OnClickListener {
	final StateImageView view;

	long clickTime;
	long previousClickTime;

	DebouncedClickListener(StateImageView siv) {
		view = siv;
		clickTime = 0L;
		previousClickTime = 0L;
	}

	@Override
	public void onClick(View v) {
		// Dropped clicks still move the timestamps, so with taps every 300 ms only the first one
		// gets through.
		previousClickTime = clickTime;
		clickTime = System.currentTimeMillis();
		if ((clickTime - previousClickTime) < 400) {// 防止快速点击
			return;
		}
		if (view.onClickStateImageViewListener != null) {
			view.onClickStateImageViewListener.onClick(v);
		}
	}
}
