/*
 * Caches the title and nested grid of one MainPageAdapter classify group row.
 */
package com.galsaza.adapter;

import android.widget.TextView;

import com.galsaza.view.ExpendGridView;

class ClassifyGroupHolder {
	final MainPageAdapter adapter;
	public TextView title;
	public ExpendGridView grid;

	ClassifyGroupHolder(MainPageAdapter adapter) {
		this.adapter = adapter;
	}
}
