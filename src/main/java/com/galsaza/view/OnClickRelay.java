/*
 * Passes each click on to the ItemClickCallback it was built with; a null callback turns clicks
 * into no-ops.
 */
package com.galsaza.view;

import android.view.View;

final class OnClickRelay implements View.OnClickListener {

	final ItemClickCallback callback;

	OnClickRelay(ItemClickCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		if (callback != null)
			callback.onItemClicked(view);
	}

}
