/*
 * Shows a loaded bitmap in the holder's cover view. When the load yields null, it falls back to
 * the no-album drawable taken from application resources.
 */
package com.galsaza.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nie.showbox.R;
import com.views.view.images.async.ImageLoadCallback;
import com.galsaza.app.WAApplication;

class AlbumImageCallback implements ImageLoadCallback {

	final PlaylistAdapter owner;
	final AlbumCoverHolder holder;

	AlbumImageCallback(PlaylistAdapter owner, AlbumCoverHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public void onImageLoaded(String url, Bitmap bitmap) {
		Bitmap value = bitmap;
		// A null bitmap means nothing was loaded; the fallback is decoded again on every such
		// call, and holder.cover must already be set.
		if (value == null)
			value = BitmapFactory.decodeResource(
					WAApplication.instance.getResources(),
					R.drawable.icon_no_album);
		holder.cover.setImageBitmap(value);
	}
}
