/*
 * Caches the icon and title views of one SingerAdapter row.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SingerItemHolder {
	final SingerAdapter adapter;
	public ImageView icon;
	public TextView title;

	SingerItemHolder(SingerAdapter adapter) {
		this.adapter = adapter;
	}
}
