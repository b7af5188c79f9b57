/*
 * Runnable that clears the wait message by calling showMessageOnUiThread with false and no text.
 * addToFavorites posts it 10000 ms after showing that message.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.app.WAApplication;

class HideLoadingRunnable implements Runnable {
    final RecentlyPlayedFragment fragment;

    HideLoadingRunnable(RecentlyPlayedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WAApplication.instance.showMessageOnUiThread(this.fragment.getActivity(), false, null);
    }
}
