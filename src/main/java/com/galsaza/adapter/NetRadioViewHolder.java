/*
 * Holds a radio row's icon and title views so recycled rows skip lookups.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NetRadioViewHolder {
	final NetRadioAdapter adapter;

	public ImageView iconView;
	public TextView titleView;

	NetRadioViewHolder(NetRadioAdapter adapter) {
		this.adapter = adapter;
	}

}
