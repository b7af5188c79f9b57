/*
 * Bridges an artwork lookup to image loading. A non-null URL is first cached for the track. The
 * URL, null included, then goes to the application's shared image loader with the stored callback.
 */
package com.galsaza.command;

import com.views.view.images.async.ImageLoadCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;

class ArtworkCallbackAdapter implements ArtworkListener {
    final ImageLoadCallback target;
    final ArtCache cache;
    final AlbumInfo track;
    
    ArtworkCallbackAdapter(ArtCache c, AlbumInfo t,
            final ImageLoadCallback i) {
        super();
        this.cache = c;
        this.track = t;
        this.target=i;
    }

    @Override
    public void onArtworkResult(String uri) {
        if (uri != null) {
            cache.putCache(track, uri);
        }
        WAApplication.instance.imageLoader.loadImage(uri, target);
    }
}
