/*
 * Bundles one pending load: the URL, the view it is meant for, the placeholder resource and an
 * optional listener. isViewReused compares its URL with the view's current entry.
 */
package com.galsaza.imageloader;

import android.widget.ImageView;

class LoadRequest {

	final ImageLoader imageLoader;
	public String url;
	public ImageView view;
	public int defaultResId;
	public AlbumArtLoadCallback listener;

	public LoadRequest(ImageLoader imageLoader,
			String url, ImageView imageView, int defaultResId,
			AlbumArtLoadCallback callback) {
		this.imageLoader = imageLoader;
		this.url = url;
		this.view = imageView;
		this.defaultResId = defaultResId;
		this.listener = callback;
	}

}
