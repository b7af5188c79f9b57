/*
 * Image-load callback for FavoriteListFragment: loaded bitmaps go to that fragment's setImageOnUi,
 * and placeholders are set through ImageResourceHelper with the fragment's activity. It mirrors
 * ArtworkImageCallback but targets FavoriteListFragment.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.imageloader.AlbumArtLoadCallback;
import com.galsaza.view.pagesmsccontent.ttpod.ImageResourceHelper;

class HeaderImageCallback implements AlbumArtLoadCallback {
	private final FavoriteListFragment fragment;

	HeaderImageCallback(FavoriteListFragment f) {
		this.fragment = f;
	}

	public void onBitmapLoaded(ImageView view, Bitmap bitmap) {
		fragment.setImageOnUi(view, bitmap);
	}

	public void showPlaceholder(ImageView view, int resId) {
		ImageResourceHelper.setImageResourceOnUi(view, fragment.getActivity(), resId);
	}
}
