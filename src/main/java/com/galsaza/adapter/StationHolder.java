/*
 * Caches the cover, title and more-button views of one StationAdapter row.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StationHolder {

	final StationAdapter adapter;
	ImageView cover;
	TextView title;
	ImageView more;

	StationHolder(StationAdapter adapter) {
		this.adapter = adapter;
	}
}
