/*
 * Holds a music menu row's icon, title and count views so recycled rows skip lookups.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MusicMenuViewHolder {
	final MusicMenuAdapter adapter;

	public ImageView iconView;
	public TextView titleView;
	public TextView songsView;

	MusicMenuViewHolder(MusicMenuAdapter adapter) {
		this.adapter = adapter;
	}

}
