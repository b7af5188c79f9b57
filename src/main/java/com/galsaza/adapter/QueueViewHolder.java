/*
 * Holds a queue row's root, title, artist and duration views so recycled rows skip lookups.
 */
package com.galsaza.adapter;

import android.view.View;
import android.widget.TextView;

class QueueViewHolder {
	final CurrentQueueAdapter adapter;

	public TextView titleView;
	public TextView artistView;
	public TextView durationView;
	public View rootView;

	QueueViewHolder(CurrentQueueAdapter adapter) {
		this.adapter = adapter;
	}

}
