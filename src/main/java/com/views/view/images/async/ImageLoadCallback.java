/*
 * Receives a URL and its bitmap, which is null when loading failed.
 */
package com.views.view.images.async;

import android.graphics.Bitmap;

public interface ImageLoadCallback {

	public void onImageLoaded(String imageUrl, Bitmap bitmap);

}
