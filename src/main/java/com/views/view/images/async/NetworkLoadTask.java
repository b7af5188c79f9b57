/*
 * Pool task behind loadImage: it loads through loadLocalImage at once, without the pause wait or
 * the visible-range check that ImageLoadTask applies.
 */
package com.views.view.images.async;

class NetworkLoadTask implements Runnable {
	final AsyncImageLoader loader;
	final String url;
	final ImageLoadCallback callback;

	NetworkLoadTask(final AsyncImageLoader loader, String url, ImageLoadCallback callback) {
		this.loader = loader;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void run() {
		loader.loadLocalImage(Integer.MAX_VALUE, url, callback);
	}
}
