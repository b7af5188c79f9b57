package com.galsaza.view.pagesmsccontent;

import android.graphics.BitmapFactory;

import com.nie.showbox.R;

/**
 * After a failed load, shows the default cover decoded from resources.
 */
final class DefaultCoverRunnable implements Runnable {

    final CoverLoadCallback2 callback;

    DefaultCoverRunnable(CoverLoadCallback2 paramCoverLoadCallback2) {
        callback = paramCoverLoadCallback2;
    }

    @Override
    public void run() {
        callback.activity.coverArt.setImageBitmap(BitmapFactory.decodeResource(
                callback.activity.getResources(), R.drawable.icon_mymusic_cover_default));
    }
}
