/*
 * Callback given the view that was clicked.
 */
package com.galsaza.view;

import android.view.View;

public abstract interface ViewClickCallback {
	public abstract void onViewClicked(View view);
}
