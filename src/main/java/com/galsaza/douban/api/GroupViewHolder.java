/*
 * Caches one channel row's title and nested grid, stored as the row view's tag.
 */
package com.galsaza.douban.api;

import android.widget.TextView;

import com.galsaza.view.ExpendGridView;

class GroupViewHolder {
	final DoubanChannelAdapter adapter;
	
	GroupViewHolder(DoubanChannelAdapter channelAdapter) {
		adapter = channelAdapter;
	}
	
	TextView titleView;
	ExpendGridView gridView;
}
