/*
 * Forwards a more-button tap to the adapter's StationMoreListener with the position and stations,
 * dropped when unset.
 */
package com.galsaza.adapter;

import android.view.View;

class StationMoreClickListener implements View.OnClickListener {

	final int position;
	final StationAdapter adapter;

	StationMoreClickListener(StationAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.clickListener != null) {
			adapter.clickListener.onStationMore(this.position,
					adapter.stations);
		}
	}
}
