/*
 * Posted by ImageLoadCallbackAdapter.onLoaded to show a loaded cover bitmap in the activity's
 * coverArt view on the handler thread.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;

class SetBitmapRunnable implements Runnable {
    final ImageLoadCallbackAdapter adapter;
    final Bitmap bitmap;

    SetBitmapRunnable(ImageLoadCallbackAdapter imageLoadCallbackAdapter, Bitmap bitmap) {
        this.adapter = imageLoadCallbackAdapter;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.adapter.activity.coverArt.setImageBitmap(this.bitmap);
    }
}
