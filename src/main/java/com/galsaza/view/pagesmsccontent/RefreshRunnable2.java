/*
 * Rebuilds the FavoriteListFragment's option items each time it runs.
 */
package com.galsaza.view.pagesmsccontent;

class RefreshRunnable2 implements Runnable {
    final FavoriteListFragment fragment;

    RefreshRunnable2(FavoriteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.buildOptionItems();
    }
}
