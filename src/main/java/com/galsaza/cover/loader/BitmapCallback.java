package com.galsaza.cover.loader;

import android.graphics.Bitmap;

/**
 * Receives the cover of CoverFetcher.fetchAsync, null when none was found.
 */
public interface BitmapCallback {
	public void onBitmapLoaded(Bitmap bitmap);
}
