/*
 * Callback for an asynchronous image load that puts the resulting bitmap into a holder's cover
 * view.
 */
package com.galsaza.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;

class AlbumCoverLoadCallback implements com.views.view.images.async.ImageLoadCallback {
	final PlaylistAdapter adapter;
	final AlbumCoverHolder holder;

	AlbumCoverLoadCallback(PlaylistAdapter adapter, AlbumCoverHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onImageLoaded(String imgUrl, Bitmap image) {
		// A null bitmap means no image came back, so the bundled no-album drawable is decoded and
		// shown instead.
		if (image == null) {
			image = BitmapFactory.decodeResource(WAApplication.instance
					.getResources(), R.drawable.icon_no_album);
		}

		holder.cover.setImageBitmap(image);
	}

}
