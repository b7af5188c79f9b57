package com.galsaza.command;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.views.view.images.async.ImageLoadCallback;

/**
 * Puts a loaded image on the optional image view and passes it through to the optional caller
 * callback.
 */
class ArtImageCallback implements ImageLoadCallback {

	final ArtCache owner;
	final ImageView imageView;
	final ImageLoadCallback listener;
	
	ArtImageCallback(ArtCache owner, ImageView imageView, ImageLoadCallback listener) {
		this.owner = owner;
		this.imageView = imageView;
		this.listener = listener;
	}
	
	@Override
	public void onImageLoaded(String url, Bitmap bitmap) {
		if(imageView != null && bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
		if(listener != null) {
			listener.onImageLoaded(url, bitmap);
		}
	}

}
