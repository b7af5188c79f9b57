/*
 * Receives each bitmap fetched for CoverImageLoader, logs it and forwards it to UpdateNotifier as
 * the new cover.
 */
package com.galsaza.cover.loader;

import android.graphics.Bitmap;
import android.util.Log;

import com.galsaza.event.UpdateNotifier;

class CoverLoadCallback implements BitmapCallback {

	final CoverImageLoader loader;
	
	CoverLoadCallback(CoverImageLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		Log.v("CoverImageLoader", "callback--->" + bitmap);
		UpdateNotifier.getInstance().notifyCover(bitmap);
	}
}
