/*
 * Image-load callback that wraps each result in a CoverImageUpdater and posts it to the fragment's
 * handler, so the view is set on that handler's thread whichever thread reports the load.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;

import com.views.view.images.async.ImageLoadCallback;

class CoverLoadCallback3 implements ImageLoadCallback {

	final BasePlayerFragment owner;

	CoverLoadCallback3(BasePlayerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onImageLoaded(String URL, Bitmap bitmap) {
		if (this.owner.handler != null) {
			this.owner.handler
					.post(new CoverImageUpdater(this, bitmap));
		}
	}

}
