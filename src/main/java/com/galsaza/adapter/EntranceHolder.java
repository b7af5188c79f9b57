/*
 * Caches the icon, title and three song-name views of one MainPageAdapter entrance row.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class EntranceHolder {
	final MainPageAdapter adapter;
	public ImageView icon;
	public TextView title;
	public TextView song1;
	public TextView song2;
	public TextView song3;

	EntranceHolder(MainPageAdapter adapter) {
		this.adapter = adapter;
	}
}
