/*
 * Maps songs to artwork URLs in a static, insertion-ordered cache keyed by "title###artist", and
 * loads the images through the application's AsyncImageLoader. On a cache miss an ArtworkFetchTask
 * looks the URL up, and its listener stores it with putCache before loading. On a hit the stored
 * URL is loaded directly. putCache and getCachedUrl are synchronized on the instance.
 */
package com.galsaza.command;

import android.widget.ImageView;

import com.views.view.images.async.AsyncImageLoader;
import com.views.view.images.async.ImageLoadCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ArtCache {

	/**
	 * The trimming in putCache relies on the LinkedHashMap's insertion order. 200 is only the
	 * initial capacity; the size limit is enforced in putCache.
	 */
	private static final HashMap<String, String> recentCache = new LinkedHashMap<String, String>(200);
	
	ArtCache() {
	}
	
	public static ArtCache getInstance() {
		return ArtworkStoreFactory.create();
	}
	
	final synchronized void putCache(AlbumInfo song, String url) {
		String key = String.format("%s###%s", song.title, song.artist);
		if(!recentCache.containsKey(key)) {
			// Once more than 1000 keys are held, the first 501 in insertion order (indices 500
			// down to 0) are removed before adding. So 1001 entries shrink to 500, then become 501
			// with the new one. An existing key is never overwritten.
			if(recentCache.size() > 1000) {
				// drop the oldest entries
				String[] removable = recentCache.keySet().toArray(new String[0]);
				for(int i = 500; i >= 0; --i) recentCache.remove(removable[i]);
			}
			recentCache.put(key, url);
		}
	}
	
	public static String buildKey(AlbumInfo song) {
		String key = null;
		// A null song or a blank title yields null, which getCachedUrl treats as a miss, so
		// loadImage takes the fetch path.
		if(song != null && song.title != null && song.title.trim().length() != 0) {
			key = String.format("%s###%s", song.title, song.artist);
		}
		return key;
	}
	
	public synchronized String getCachedUrl(AlbumInfo song) {
		String key = buildKey(song);
		return key != null && recentCache.containsKey(key) ? recentCache.get(key) : null;
	}
	
	public void loadImage(AlbumInfo song, ImageView imageView, ImageLoadCallback callback) {
		AsyncImageLoader loader = WAApplication.instance.imageLoader;
		String url = getCachedUrl(song);
		
		if(url == null) {
			ArtworkFetchTask task = new ArtworkFetchTask(song);
			task.setListener(new ArtCacheLoadCallback(this, song, imageView, callback));
			task.execute();
		} else {
			loadImageUrl(url, imageView, callback);
		}
	}
	
	public void loadImageUrl(String url, ImageView imageView, ImageLoadCallback callback) {
		WAApplication.instance.imageLoader.loadImage(url, new ArtImageCallback(this, imageView, callback));
	}
	
	public void loadImageOrFetch(AlbumInfo song, ImageView imageView, ImageLoadCallback callback) {
		String url = getCachedUrl(song);

		if(url == null) {
			ArtworkFetchTask task = new ArtworkFetchTask(song);
			task.setListener(new ArtworkCallbackAdapter(this, song, callback));
			task.execute();
		} else {
			WAApplication.instance.imageLoader.loadImage(url, callback);
		}
	}
	
}
