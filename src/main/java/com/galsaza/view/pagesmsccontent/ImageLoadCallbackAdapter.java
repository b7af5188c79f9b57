/*
 * Bridges image loader callbacks to the activity's handler: a loaded bitmap goes to
 * SetBitmapRunnable, and an error goes to DefaultCoverRunnable2, which shows the default cover.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;

import com.views.view.ImageCallback;

class ImageLoadCallbackAdapter implements ImageCallback {
    final FragPlayBottomSlideActivity activity;

    ImageLoadCallbackAdapter(FragPlayBottomSlideActivity fragPlayBottomSlideActivity) {
        this.activity = fragPlayBottomSlideActivity;
    }

    @Override
    public void onLoaded(String url, Bitmap bitmap, Bitmap scaledBitmap) {
        // Only the unscaled bitmap is shown and scaledBitmap is ignored; with no handler the
        // result is dropped.
        if (this.activity.handler != null) {
            this.activity.handler.post(new SetBitmapRunnable(this, bitmap));
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (this.activity.handler != null) {
            this.activity.handler.post(new DefaultCoverRunnable2(this));
        }
    }
}
