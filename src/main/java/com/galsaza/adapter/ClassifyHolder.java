/*
 * Caches the title, quantity and cover views of one ClassifyAdapter grid cell.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ClassifyHolder {
	final ClassifyAdapter adapter;
	TextView title;
	TextView quantity;
	ImageView cover;

	ClassifyHolder(ClassifyAdapter adapter) {
		this.adapter = adapter;
	}
}
