/*
 * Completes a cache-miss load started by ArtCache.loadImage: it stores a found URL in the owner's
 * cache, then loads that URL into the image view.
 */
package com.galsaza.command;

import android.widget.ImageView;

import com.views.view.images.async.ImageLoadCallback;
import com.galsaza.device.AlbumInfo;

class ArtCacheLoadCallback implements ArtworkListener {

	final ArtCache owner;
	final AlbumInfo song;
	final ImageView imageView;
	final ImageLoadCallback listener;
	
	ArtCacheLoadCallback(ArtCache owner, AlbumInfo song, ImageView imageView, ImageLoadCallback listener) {
		this.owner = owner;
		this.song = song;
		this.imageView = imageView;
		this.listener = listener;
	}
	
	@Override
	public void onArtworkResult(String url) {
		// Only non-null URLs are cached, but loadImageUrl is still called below when the URL is
		// null.
		if(url != null) {
			owner.putCache(song, url);
		}
		owner.loadImageUrl(url, imageView, listener);
	}
	
}
