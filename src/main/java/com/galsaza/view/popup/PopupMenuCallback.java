package com.galsaza.view.popup;

/**
 * The entries of a PlaylistPopup.
 */
public interface PopupMenuCallback {
    void onManage();

    void onAddToFavorites();
}
