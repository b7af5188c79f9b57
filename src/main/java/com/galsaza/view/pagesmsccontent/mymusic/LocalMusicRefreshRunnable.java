/*
 * Runnable that redraws MusicTabFragment's list through its adapter, doing nothing while the
 * adapter is still null.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

class LocalMusicRefreshRunnable implements Runnable {
    final MusicTabFragment fragment;

    LocalMusicRefreshRunnable(MusicTabFragment mftf) {
        super();
        fragment = mftf;
    }

    @Override
    public void run() {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }

    }

}
