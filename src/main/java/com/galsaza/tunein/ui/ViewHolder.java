/*
 * Caches one row's cover, title and play button, so BrowseAdapter skips findViewById on recycled
 * views.
 */
package com.galsaza.tunein.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	
	final BrowseAdapter adapter;
	
	ImageView cover;
	TextView title;
	ImageView moreButton;
	
	ViewHolder(BrowseAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
