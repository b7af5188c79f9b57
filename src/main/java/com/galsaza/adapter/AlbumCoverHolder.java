/*
 * Holds one row's cover, title and subtitle views plus the owning PlaylistAdapter; all three views
 * start null.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumCoverHolder {

	final PlaylistAdapter owner;

	ImageView cover;
	TextView title;
	TextView subtitle;

	AlbumCoverHolder(PlaylistAdapter owner) {
		this.owner = owner;

		this.cover = null;
		this.title = null;
		this.subtitle = null;
	}
}
