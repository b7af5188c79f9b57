/*
 * Click handler for a row's play button. It hands the bound position and the adapter's current
 * list to the play listener, if one is set.
 */
package com.galsaza.tunein.ui;

import android.view.View;

class ItemPlayClickListener implements View.OnClickListener {

	final int position;
	final BrowseAdapter adapter;

	ItemPlayClickListener(BrowseAdapter adapter, int pos) {
		this.adapter = adapter;
		this.position = pos;
	}

	@Override
	public void onClick(View v) {
		if (adapter.playListener != null)
			adapter.playListener.onItemPlay(position, adapter.getItems());
	}
	
}
