/*
 * On each global layout, sets PlayRotateView's shared static width and height to the view's bgWH,
 * applies that square size to its layout params, redraws it and shows its measured width.
 */
package com.galsaza.view;

import android.app.Activity;
import android.view.ViewTreeObserver;

import com.galsaza.app.WAApplication;

class PlayRotateLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PlayRotateView view;

	PlayRotateLayoutListener(PlayRotateView view) {
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		PlayRotateView.mWidth = view.bgWH;
		PlayRotateView.mHeight = view.bgWH;

		view.getLayoutParams().width = PlayRotateView.mWidth;
		view.getLayoutParams().height = PlayRotateView.mHeight;

		view.invalidate();
		// The view's context must be an Activity, or this cast throws.
		WAApplication.instance.showMessage((Activity) view.getContext(), true,
				"globalLayout:onDraw:" + view.getMeasuredWidth());
	}
}
