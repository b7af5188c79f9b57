/*
 * Forwards a tap on a classify cell's cover to the adapter's GroupItemClickListener with the cell
 * position and the adapter's current items; null listener drops it.
 */
package com.galsaza.adapter;

import android.view.View;

class ClassifyClickListener implements View.OnClickListener {

	final int position;
	final ClassifyAdapter adapter;

	ClassifyClickListener(ClassifyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(this.position,
					adapter.items);
		}
	}
}
