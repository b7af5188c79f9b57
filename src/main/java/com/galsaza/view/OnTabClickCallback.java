/*
 * Called with the clicked tab view, its index and all tab titles; TabItemClickListener calls it.
 */
package com.galsaza.view;

import android.view.View;

public interface OnTabClickCallback {
	public abstract void onTabClick(View tabView, int position,
			CharSequence[] titles);
}
