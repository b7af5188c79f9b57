/*
 * Receives the previous and the new PagerAdapter of an adapter change.
 */
package com.galsaza.view;

import android.support.v4.view.PagerAdapter;

interface OnAdapterChangedListener {
	public abstract void onAdapterChanged(PagerAdapter oldAdapter,
                                          PagerAdapter newAdapter);
}
