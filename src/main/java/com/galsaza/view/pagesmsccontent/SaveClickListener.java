/*
 * Forwards a click on its view to FavoriteListFragment.addToFavorites; the clicked view is not
 * used.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final FavoriteListFragment fragment;

    SaveClickListener(FavoriteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.addToFavorites();
    }
}
