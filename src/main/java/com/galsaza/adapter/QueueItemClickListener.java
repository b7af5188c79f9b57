/*
 * Forwards a queue row's position, fixed at bind time, together with the adapter's current list to
 * the adapter's listener when one is set.
 */
package com.galsaza.adapter;

import android.view.View;

class QueueItemClickListener implements View.OnClickListener {
	final CurrentQueueAdapter adapter;
	final int position;

	QueueItemClickListener(CurrentQueueAdapter adapter, int pos) {
		this.adapter = adapter;
		this.position = pos;
	}

	public void onClick(View v) {
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onQueueItemClick(position, adapter.getItems());
		}
	}
}
