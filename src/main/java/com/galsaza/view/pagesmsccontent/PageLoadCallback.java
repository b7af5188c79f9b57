/*
 * Hands the result of a MediaInfoCallback request to the LeftMenuFragment's handler as a runnable,
 * and clears the wait message on both paths.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;
import com.galsaza.service.MediaInfoCallback;

import org.teleal.cling.support.c.a.b.d.b;

class PageLoadCallback implements MediaInfoCallback {

	final LeftMenuFragment owner;

	PageLoadCallback(LeftMenuFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onFailure(Throwable error) {
		// On failure, ShowEmptyRunnable clears the stored credentials and shows the login page.
		owner.handler.post(new ShowEmptyRunnable(this));
		WAApplication.instance.showMessageOnUiThread(owner.getHostActivity(), false, null);
	}

	@Override
	public void onSuccess(b mediaInfo) {
		owner.handler.post(new ShowResultRunnable(this, mediaInfo));
		WAApplication.instance.showMessageOnUiThread(owner.getHostActivity(), false, null);
	}

}
