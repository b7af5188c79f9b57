/*
 * Click handler for a detail cell's cover image. It sends the cell position fixed at bind time,
 * plus the adapter's current items, to the adapter's DetailClickListener, which is read at click
 * time.
 */
package com.galsaza.douban.api;

import android.view.View;

class DetailCoverClickListener implements View.OnClickListener {
	
	final DoubanDetailAdapter adapter;
	final int position;

	DetailCoverClickListener(DoubanDetailAdapter dcrAdapter, int _position) {
		adapter = dcrAdapter;
		position = _position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.clickListener != null) {
			adapter.clickListener.onDetailClick(position, adapter.items);
		}
	}

}
