/*
 * Receives the result of a cover load and posts the UI change to the activity's handler: the
 * default cover on error, the loaded bitmap on success.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;

import com.views.view.ImageCallback;

final class CoverLoadCallback2 implements ImageCallback {

	final FragPlayBottomActivity activity;

	CoverLoadCallback2(FragPlayBottomActivity owner) {
		activity = owner;
	}

	@Override
	public void onError(Throwable throwable) {
		// With no handler, the result is dropped and the cover stays as it was.
		if (activity.handler != null)
			activity.handler.post(new DefaultCoverRunnable(this));
	}

	@Override
	public void onLoaded(String url, Bitmap drawable,
			Bitmap bitmap2) {
		if (activity.handler != null) {
			activity.handler.post(new CoverBitmapRunnable(this, drawable));
		}
	}
}
