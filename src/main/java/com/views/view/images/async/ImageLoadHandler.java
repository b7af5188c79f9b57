/*
 * Runs on the loader handler's thread: it unpacks each ImageMessage and calls its callback with
 * the URL and bitmap.
 */
package com.views.view.images.async;

import android.os.Handler;
import android.os.Message;

class ImageLoadHandler extends Handler {
	final AsyncImageLoader loader;

	ImageLoadHandler(AsyncImageLoader imageLoader) {
		loader = imageLoader;
	}

	@Override
	public void handleMessage(Message msg) {
		ImageMessage obj = (ImageMessage) msg.obj;
		obj.callback.onImageLoaded(obj.url, obj.bitmap);
	}
}
