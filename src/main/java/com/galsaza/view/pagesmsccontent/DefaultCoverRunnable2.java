/*
 * Fallback cover task posted by ImageLoadCallbackAdapter.onError: it decodes the default cover
 * drawable and puts it into the activity's coverArt view on the handler thread.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.BitmapFactory;

import com.nie.showbox.R;

class DefaultCoverRunnable2 implements Runnable {
    final ImageLoadCallbackAdapter adapter;

    DefaultCoverRunnable2(ImageLoadCallbackAdapter imageLoadCallbackAdapter) {
        this.adapter = imageLoadCallbackAdapter;
    }

    @Override
    public void run() {
        this.adapter.activity.coverArt.setImageBitmap(BitmapFactory.decodeResource(this.adapter.activity.getResources(), R.drawable.icon_mymusic_cover_default));
    }
}
