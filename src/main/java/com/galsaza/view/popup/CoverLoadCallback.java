/*
 * Receives a loaded cover bitmap and posts it to the song options popup's handler as a
 * ShowCoverRunnable, so the image view is set on that handler's thread rather than the caller's.
 */
package com.galsaza.view.popup;

import android.graphics.Bitmap;

import com.galsaza.cover.loader.BitmapCallback;

class CoverLoadCallback implements BitmapCallback {
    final SongOptionsPopup popup;

    CoverLoadCallback(SongOptionsPopup _pop) {
        this.popup = _pop;
    }

    @Override
    public void onBitmapLoaded(Bitmap value) {
        this.popup.uiHandler.post(new ShowCoverRunnable(this, value));
    }
}
