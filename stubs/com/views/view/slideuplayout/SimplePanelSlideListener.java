/*
 * Stand-in for a sliding-up panel library: the panel listener, with empty methods to override.
 */
package com.views.view.slideuplayout;

import android.view.View;

public class SimplePanelSlideListener {
	/** The panel settled collapsed. */
	public void a(View panel) {
	}

	/** The panel moved; offset 0 is collapsed, 1 expanded. */
	public void a(View panel, float slideOffset) {
	}

	/** The panel settled expanded. */
	public void b(View panel) {
	}

	/** The panel settled at an anchor point (this stand-in has none, so it never calls it). */
	public void c(View panel) {
	}
}
