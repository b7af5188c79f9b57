/*
 * Holds a history row's icon and title views so a recycled row skips view lookups.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HistoryViewHolder {
	final HistoryAdapter adapter;

	public ImageView iconView;
	public TextView titleView;

	HistoryViewHolder(HistoryAdapter adapter) {
		this.adapter = adapter;
	}

}
