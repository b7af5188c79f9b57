/*
 * Click listener that ties one PlaylistPopup row to its fixed item index and forwards each tap to
 * the popup's onItemClick.
 */
package com.galsaza.view.popup;

import android.view.View;

/**
 * Tap on one entry of a PlaylistPopup.
 */
class PlaylistMenuItemListener implements View.OnClickListener {
    final PlaylistPopup popup;
    final int which;

    PlaylistMenuItemListener(PlaylistPopup popup, int which) {
        this.popup = popup;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        popup.onItemClick(which);
    }
}
