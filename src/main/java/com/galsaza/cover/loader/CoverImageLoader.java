/*
 * Singleton that fetches cover bitmaps asynchronously through CoverFetcher, sending every result
 * to one shared CoverLoadCallback.
 */
package com.galsaza.cover.loader;

public class CoverImageLoader extends CoverFetcher {

	public static CoverImageLoader getInstance() {
		return CoverImageLoaderHolder.instance;
	}
	
	private final BitmapCallback callback = new CoverLoadCallback(this);

	CoverImageLoader() {
		super();
	}
	
	public void requestBitmap(MusicRequest request) {
		fetchAsync(request, callback);
	}
}
