/*
 * Forwards a click on the next button to the owning fragment's onNext handler.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.view.View;

class NextClickListener implements View.OnClickListener {
	final LinkBaseFragment owner;
	
	NextClickListener(LinkBaseFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.onNext();
	}
}
