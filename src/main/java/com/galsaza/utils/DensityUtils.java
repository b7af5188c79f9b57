package com.galsaza.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size and dp-to-pixel conversion.
 */
public class DensityUtils {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Scales by the screen density and rounds, e.g. 10 at density 3.0 gives 30.
	 */
	public static int dip2px(float dp) {
		float density = Resources.getSystem().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
}
