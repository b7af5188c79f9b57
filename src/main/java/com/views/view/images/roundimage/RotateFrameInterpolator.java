/*
 * Identity timing curve: getInterpolation returns its input, so 0.25 stays 0.25, as in
 * LinearInterpolator.
 */
package com.views.view.images.roundimage;

import android.view.animation.LinearInterpolator;

class RotateFrameInterpolator extends LinearInterpolator {
	final RotateFrameLayout layout;

	RotateFrameInterpolator(RotateFrameLayout rotateFrameLayout) {
		layout = rotateFrameLayout;
	}

	@Override
	public float getInterpolation(float input) {
		return input;
	}
}
