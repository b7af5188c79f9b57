package com.views.view;

import android.graphics.Bitmap;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Soft-reference cache of downloaded covers and their blurred copies, keyed by url + "_bm" and
 * url + "_blur".
 */
class ImageCache {

    final Map<String, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();

    void log(String msg) {
        Log.v("ImageCache", msg);
    }

    /**
     * Drops the entries whose bitmap was collected or recycled before a new download.
     */
    void prepare() {
        Iterator<SoftReference<Bitmap>> it = bitmapCache.values().iterator();
        while (it.hasNext()) {
            Bitmap bm = it.next().get();
            if (bm == null || bm.isRecycled()) {
                it.remove();
            }
        }
    }

    void putBitmap(Map<String, SoftReference<Bitmap>> cache, String key, Bitmap bitmap) {
        if (bitmap != null) {
            cache.put(key, new SoftReference<Bitmap>(bitmap));
        }
    }

    /**
     * Answers from the cache when both bitmaps of the url are still held, else downloads on a
     * new thread.
     */
    void loadBitmap(String url, ImageCallback callback) {
        Bitmap bm = get(url + "_bm");
        Bitmap blur = get(url + "_blur");
        if (bm != null && blur != null) {
            log("image from cache " + url);
            callback.onLoaded(url, bm, blur);
            return;
        }
        new BitmapDownloadTask(this, url, callback).start();
    }

    private Bitmap get(String key) {
        SoftReference<Bitmap> ref = bitmapCache.get(key);
        Bitmap bm = ref != null ? ref.get() : null;
        return bm != null && !bm.isRecycled() ? bm : null;
    }
}
