/*
 * Forwards a click on its view to the owning FavoriteListFragment's appendToNowPlaying; the
 * clicked view itself is ignored.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final FavoriteListFragment fragment;

    ActionClickListener(FavoriteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.appendToNowPlaying();
    }
}
