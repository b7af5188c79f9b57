/*
 * Back button handler that forwards each click to the fragment's goBack.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final TabEntranceFragment owner;

	BackClickListener(TabEntranceFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.goBack();
	}

}
