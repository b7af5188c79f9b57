/*
 * Click handler for the recently played page's more button. Each click builds a new PlaylistPopup
 * at the list view's top and stores it in popupMenu so PopupMenuListener can dismiss it. It then
 * wires popupListener and shows the popup.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

import com.galsaza.view.popup.PlaylistPopup;

class MoreClickListener implements View.OnClickListener {
    final RecentlyPlayedFragment fragment;

    MoreClickListener(RecentlyPlayedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.popupMenu = new PlaylistPopup(this.fragment.getActivity(), 0, this.fragment.listView.getTop());
        this.fragment.popupMenu.setCallback(this.fragment.popupListener);
        this.fragment.popupMenu.show();
    }
}
