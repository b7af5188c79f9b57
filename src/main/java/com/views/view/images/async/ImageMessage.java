/*
 * Carries a URL, its possibly null bitmap and the callback from a pool thread to the handler.
 */
package com.views.view.images.async;

import android.graphics.Bitmap;

final class ImageMessage {

	public Bitmap bitmap;
	public String url;
	public ImageLoadCallback callback;

	public ImageMessage(String url, Bitmap bitmap, ImageLoadCallback callback) {
		this.url = url;
		this.bitmap = bitmap;
		this.callback = callback;
	}

}
