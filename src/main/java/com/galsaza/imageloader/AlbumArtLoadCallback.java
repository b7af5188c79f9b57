package com.galsaza.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Lets the caller of ImageLoader show a loaded image, or the default resource while loading or
 * when nothing loaded, itself.
 */
public interface AlbumArtLoadCallback {
	public void onBitmapLoaded(ImageView view, Bitmap bitmap);

	public void showPlaceholder(ImageView view, int resId);
}
