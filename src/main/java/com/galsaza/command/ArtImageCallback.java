package com.galsaza.command;

import android.graphics.Bitmap;

import com.views.view.images.async.ImageLoadCallback;

/**
 * Passes a loaded image through to the optional caller callback.
 */
class ArtImageCallback implements ImageLoadCallback {

	final ArtCache owner;
	final ImageLoadCallback listener;
	
	ArtImageCallback(ArtCache owner, ImageLoadCallback listener) {
		this.owner = owner;
		this.listener = listener;
	}
	
	@Override
	public void onImageLoaded(String url, Bitmap bitmap) {
		if(listener != null) {
			listener.onImageLoaded(url, bitmap);
		}
	}

}
