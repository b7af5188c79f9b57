/*
 * Takes a cover bitmap that an image loader has finished and posts a CoverShowRunnable on the
 * owner's handler. The runnable carries this callback, so it can compare the url that was asked
 * for with the cover view's current tag.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;

import com.views.view.images.async.ImageLoadCallback;

class CoverLoadCallback implements ImageLoadCallback {

    final BasePlayerFragment owner;
    String url;

    public CoverLoadCallback(BasePlayerFragment owner, String url) {
        super();
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onImageLoaded(String imageUrl, Bitmap loaded) {

        // With no handler, the loaded bitmap is dropped and neither view changes.
        if (owner.handler != null) {
            owner.handler.post(new CoverShowRunnable(this, loaded));
        }

    }

}
