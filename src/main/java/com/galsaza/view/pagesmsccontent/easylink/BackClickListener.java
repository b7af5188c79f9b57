/*
 * Forwards a click on the back button to the owning fragment's onBack handler.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final LinkBaseFragment owner;
	
	BackClickListener(LinkBaseFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.onBack();
	}
}
