package com.galsaza.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.views.view.images.async.ImageLoadCallback;

/**
 * Applies a loaded cover to the ImageView captured at bind time, falling back to the default cover
 * on null. A row reused for another url in the meantime (the view's tag holds the url it waits
 * for) is left alone.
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
		if (url != null && url.equals(cover.getTag())) {
			adapter.setCoverImage(cover, bitmap);
		}
	}
}
