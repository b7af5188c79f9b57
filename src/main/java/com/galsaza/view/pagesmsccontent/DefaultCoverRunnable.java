/*
 * Replaces the cover image with the bundled default cover decoded from resources, and runs on the
 * activity's handler after a cover load fails.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.BitmapFactory;

import com.nie.showbox.R;

final class DefaultCoverRunnable implements Runnable {

    final CoverLoadCallback2 callback;

    DefaultCoverRunnable(CoverLoadCallback2 owner) {
        callback = owner;
    }

    @Override
    public void run() {
        callback.activity.coverArt.setImageBitmap(BitmapFactory.decodeResource(
                callback.activity.getResources(), R.drawable.icon_mymusic_cover_default));
    }
}
