/*
 * Applies a finished load to its view on the UI thread, showing the bitmap or, when the load
 * produced none, the placeholder resource.
 */
package com.galsaza.imageloader;

import android.graphics.Bitmap;

//show the bitmap 
class DisplayBitmapTask implements Runnable {

	final ImageLoader imageLoader;
	Bitmap bitmap;

	LoadRequest request;

	public DisplayBitmapTask(ImageLoader imageLoader,
			Bitmap bitmap, LoadRequest request) {
		this.imageLoader = imageLoader;
	
		this.bitmap = bitmap;
		this.request = request;
	}

	@Override
	public void run() {
		
		// Checked again because the view may have been bound to another URL between posting and
		// running.
		if (imageLoader.isViewReused(request))
			return;
		
		if (bitmap != null) {

			// When a listener is set, it handles display instead of the view being set directly.
			if (request.listener != null) {
				request.listener.onBitmapLoaded(request.view,
						bitmap);
			} else {
				request.view.setImageBitmap(bitmap);
			}
		} else {

			int imageRes = request.defaultResId;
			ImageLoader.logLoad("#2 DisplayImage::enry with default");

			if (request.listener != null) {
				request.listener.showPlaceholder(request.view,imageRes);
			} else {
				request.view.setImageResource(imageRes);
			}
		}

	}

}
