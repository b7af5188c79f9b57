/*
 * Forwards a history row's fixed position and the adapter's list to the adapter's delete listener
 * when one is set.
 */
package com.galsaza.adapter;

import android.view.View;

class HistoryDeleteClickListener implements View.OnClickListener {
	final HistoryAdapter adapter;
	final int position;

	HistoryDeleteClickListener(HistoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		if(adapter.listener != null){
			adapter.listener.onHistoryDelete(position, adapter.items);
		}
	}
}
