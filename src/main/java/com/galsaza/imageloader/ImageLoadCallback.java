/*
 * Bridges a resolved cover URL to ImageLoader.displayImage for the view captured when the song was
 * requested.
 */
package com.galsaza.imageloader;

import android.widget.ImageView;

import com.galsaza.cover.loader.UrlCallback;

class ImageLoadCallback implements UrlCallback{
	
	final ImageLoader imageLoader;
	final ImageView view;
	final int defaultResId;
	final AlbumArtLoadCallback listener;
	
	ImageLoadCallback(ImageLoader imageLoader, ImageView view, int defaultResId, AlbumArtLoadCallback listener){
		this.imageLoader = imageLoader;
		this.view= view;
		this.defaultResId = defaultResId;
		this.listener = listener;	
	}
	@Override
	public void onUrlReady(String url) {
		imageLoader.displayImage(url, view, defaultResId, listener);
	}
	
	
	
}
