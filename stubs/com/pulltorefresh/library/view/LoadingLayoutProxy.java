/*
 * Stand-in for a pull-to-refresh widget library: hands settings on to both loading rows of a view.
 */
package com.pulltorefresh.library.view;

import android.content.res.ColorStateList;

public class LoadingLayoutProxy {
	private final LoadingLayout[] layouts;

	LoadingLayoutProxy(LoadingLayout... layouts) {
		this.layouts = layouts;
	}

	public void setLoadingTextColor(ColorStateList color) {
		for (LoadingLayout layout : layouts) {
			layout.setLoadingTextColor(color);
		}
	}
}
