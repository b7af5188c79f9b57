/*
 * Hides the application's progress message for the fragment's activity by passing false and a null
 * text to showMessageOnUiThread.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;

class DismissProgressRunnable implements Runnable {
    final FavoriteListFragment fragment;

    DismissProgressRunnable(FavoriteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
    }
}
