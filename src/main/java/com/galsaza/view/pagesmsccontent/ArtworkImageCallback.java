/*
 * Receives album-art load results for the favorites header: a loaded bitmap goes to
 * FavoriteFragment.setHeaderBitmap, which posts the padding and display work to the fragment's
 * handler. A placeholder resource is set through ImageResourceHelper with the fragment's activity.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.imageloader.AlbumArtLoadCallback;
import com.galsaza.view.pagesmsccontent.ttpod.ImageResourceHelper;

class ArtworkImageCallback implements AlbumArtLoadCallback {
	private final FavoriteFragment fragment;

	ArtworkImageCallback(FavoriteFragment f) {
		this.fragment = f;
	}

	public void onBitmapLoaded(ImageView view, Bitmap bitmap) {
		fragment.setHeaderBitmap(view, bitmap);
	}

	public void showPlaceholder(ImageView view, int resId) {
		ImageResourceHelper.setImageResourceOnUi(view, fragment.getActivity(), resId);
	}
}
