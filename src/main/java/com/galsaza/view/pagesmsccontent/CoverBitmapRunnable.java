/*
 * Sets a loaded cover bitmap on the activity's cover image, posted to the activity's handler by
 * the cover load callback.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;

final class CoverBitmapRunnable implements Runnable {

    final CoverLoadCallback2 callback;
    final Bitmap bitmap;

    CoverBitmapRunnable(CoverLoadCallback2 owner,
                        Bitmap bitmap) {
        callback = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        callback.activity.coverArt.setImageBitmap(this.bitmap);
    }
}
