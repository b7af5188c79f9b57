/*
 * Caches the views of one detail grid cell, stored as the cell view's tag for reuse.
 */
package com.galsaza.douban.api;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class DetailViewHolder {
	TextView titleView;
	ImageView beatView;
	TextView numView;
	ImageView coverView;
	Button presetButton;
}
