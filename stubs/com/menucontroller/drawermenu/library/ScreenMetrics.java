/*
 * Stand-in for a drawer-menu library: its screen metrics helper.
 */
package com.menucontroller.drawermenu.library;

import android.content.Context;

public final class ScreenMetrics {
	private ScreenMetrics() {
	}

	/** Screen width in pixels. */
	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** Screen height in pixels. */
	public static int getHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** Screen density in dots per inch. */
	public static int getDensity(Context context) {
		return context.getResources().getDisplayMetrics().densityDpi;
	}
}
