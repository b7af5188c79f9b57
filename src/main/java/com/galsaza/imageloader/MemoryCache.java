package com.galsaza.imageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps by URL, at most MAX_ENTRIES of them; the least recently used go first.
 */
public class MemoryCache {
	private static final int MAX_ENTRIES = 40;

	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(MAX_ENTRIES);

	public Bitmap get(String url) {
		return cache.get(url);
	}

	public void put(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}

	public void clear() {
		cache.evictAll();
	}
}
