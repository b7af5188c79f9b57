/*
 * Caches the icon and title views of one MainPageAdapter singer row.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SingerHolder {
	final MainPageAdapter adapter;
	public ImageView icon;
	public TextView title;

	SingerHolder(MainPageAdapter adapter) {
		this.adapter = adapter;
	}
}
