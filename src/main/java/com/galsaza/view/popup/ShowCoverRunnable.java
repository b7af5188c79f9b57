/*
 * Runs on the popup's handler to put a loaded cover into the header image, falling back to the
 * default cover drawable when the bitmap is null.
 */
package com.galsaza.view.popup;

import android.graphics.Bitmap;

import com.nie.showbox.R;

class ShowCoverRunnable implements Runnable {
    final CoverLoadCallback loader;
    final Bitmap bitmap;

    ShowCoverRunnable(CoverLoadCallback _loader, Bitmap bitmap) {
        this.loader = _loader;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (this.bitmap != null) {
            this.loader.popup.coverView.setImageBitmap(this.bitmap);
        } else {
            this.loader.popup.coverView.setImageResource(R.drawable.icon_mymusic_cover_default);
        }
    }
}
