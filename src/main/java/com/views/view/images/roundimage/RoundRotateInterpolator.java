/*
 * Identity timing curve: getInterpolation returns its input, so 0.25 stays 0.25, as in
 * LinearInterpolator.
 */
package com.views.view.images.roundimage;

import android.view.animation.LinearInterpolator;

class RoundRotateInterpolator extends LinearInterpolator {
	final RoundRotateImageView view;

	RoundRotateInterpolator(RoundRotateImageView rotate3dImageView) {
		view = rotate3dImageView;
	}

	@Override
	public float getInterpolation(float input) {
		return input;
	}
}
