package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * switchView is set only for switch rows. iconView and titleView stay null for separators.
 */
class SlideMenuViewHolder {
	final SlideMenuAdapter adapter;

	public ImageView iconView;
	public TextView titleView;
	public ImageView switchView;

	SlideMenuViewHolder(SlideMenuAdapter adapter) {
		this.adapter = adapter;
	}

}
