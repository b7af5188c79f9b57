/*
 * Front end for image loads that rejects non-"http:" URLs and starts a load through ImageCache
 * only when the URL differs from the last one requested.
 */
package com.views.view;

/**
 * 这里可以考虑采用静态工厂加载ImageLoader
 */
public class CoverImageLoader {

    private String lastUrl;
    ImageCache cache = new ImageCache();


    /**
     * Clearing lastUrl lets the next load of the same URL go through again.
     */
    public void cancel(){
        lastUrl=null;
    }

    public void load(String url, ImageCallback callback) {
        if (url == null || !url.startsWith("http:")) {
            this.lastUrl = null;
            callback.onError(new IllegalArgumentException("image url is unusable==" + url));
            return;
        }

        // A repeat of the same URL returns without touching the callback.
        if (lastUrl == null || !lastUrl.equals(url)) {
            this.lastUrl = url;
            cache.loadBitmap(url, callback);
        }
    }
}
