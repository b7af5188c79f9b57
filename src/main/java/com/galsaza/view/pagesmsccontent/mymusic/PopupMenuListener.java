/*
 * Receives the playlist popup's choices. Each handler first dismisses the fragment's current
 * popupMenu, then either opens the management screen through buildOptionItems or starts
 * addToFavorites.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.view.popup.PopupMenuCallback;

class PopupMenuListener implements PopupMenuCallback {
    final RecentlyPlayedFragment fragment;

    PopupMenuListener(RecentlyPlayedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onManage() {
        this.fragment.popupMenu.dismiss();
        this.fragment.buildOptionItems();
    }

    @Override
    public void onAddToFavorites() {
        this.fragment.popupMenu.dismiss();
        this.fragment.addToFavorites();
    }
}
