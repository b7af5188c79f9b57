/*
 * Applies a visual transform to one page view, given that view and a float value.
 */
package com.galsaza.view;

import android.view.View;

public abstract interface PageTransformer {
	public abstract void transformPage(View page, float value);
}
