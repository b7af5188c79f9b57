/*
 * Identity timing curve: getInterpolation returns its input, so 0.25 stays 0.25, as in
 * LinearInterpolator.
 */
package com.views.view.images.roundimage;

import android.view.animation.LinearInterpolator;

class Rotate3dInterpolator extends LinearInterpolator {
	final Rotate3dImageView view;

	Rotate3dInterpolator(Rotate3dImageView rotate3dImageView) {
		view = rotate3dImageView;
	}

	@Override
	public float getInterpolation(float input) {
		return input;
	}
}
