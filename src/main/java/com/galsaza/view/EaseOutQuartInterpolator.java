/*
 * Maps animation progress t to 1 + (t - 1)^5, so 0 gives 0, 0.5 gives about 0.969 and 1 gives 1.
 */
package com.galsaza.view;

import android.view.animation.Interpolator;

final class EaseOutQuartInterpolator implements Interpolator {

	public EaseOutQuartInterpolator() {
	}

	@Override
	public float getInterpolation(float input) {
		float f1 = input - 1.0F;
		float f2 = f1 * (f1 * f1 * f1 * f1);
		return 1.0F + f2;
	}

}
