/*
 * Runnable posted by LocalMusicDetailsFragment.update on a fragment-hide event; it redraws the
 * list and skips while the adapter is null.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

class LocalDetailsRefreshRunnable implements Runnable {
    final LocalMusicDetailsFragment fragment;

    LocalDetailsRefreshRunnable(LocalMusicDetailsFragment lmdf) {
        super();
        fragment = lmdf;
    }

    @Override
    public void run() {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }

    }

}
