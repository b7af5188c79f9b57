package com.galsaza.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.views.view.images.async.ImageLoadCallback;

/**
 * Applies a loaded cover to the ImageView captured at bind time, falling back to the default cover
 * on null.
 */
class StationCoverCallback implements ImageLoadCallback {

	final StationAdapter adapter;
	final ImageView cover;

	StationCoverCallback(StationAdapter adapter, ImageView cover) {
		this.adapter = adapter;
		this.cover = cover;
	}

	@Override
	public void onImageLoaded(String url, Bitmap bitmap) {
		adapter.setCoverImage(cover, bitmap);
	}
}
