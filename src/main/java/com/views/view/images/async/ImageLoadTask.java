/*
 * Pool task behind requestImage. It waits while loading is paused, then loads, unless loading is
 * restricted and the position lies outside the visible range or loading was disabled again.
 */
package com.views.view.images.async;

class ImageLoadTask implements Runnable {
	final AsyncImageLoader loader;
	final int position;
	final String url;
	final ImageLoadCallback callback;

	ImageLoadTask(final AsyncImageLoader loader, int position, String url,
			ImageLoadCallback callback) {
		this.loader = loader;
		this.position = position;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (!loader.loadingEnabled) {
			loader.waitForUpdate();
		}
		if (loader.loadUnrestricted) {
			loader.loadLocalImage(position, url, callback);
		} else {
			// Bounds are inclusive: with a range of 3..8, positions 3 and 8 load, while 9 returns
			// with no callback at all.
			if (position > loader.lastVisible || position < loader.firstVisible
					|| !loader.loadingEnabled) {
				AsyncImageLoader.log("return cancel : " + loader.firstVisible
						+ " , " + position + " , " + loader.lastVisible);
				return;
			} else {
				loader.loadLocalImage(position, url, callback);
			}
		}
	}
}
