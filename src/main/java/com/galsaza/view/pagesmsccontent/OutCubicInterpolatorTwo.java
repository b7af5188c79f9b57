/*
 * Eases out along 1 + (t − 1)³; for example, t = 0.25 maps to about 0.578.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.animation.Interpolator;

final class OutCubicInterpolatorTwo implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        float f = input - 1.0F;
        return 1.0F + f * (f * f);
    }
}
