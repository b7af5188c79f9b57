/*
 * Runnable that calls the queue detail fragment's showSongInPlaylist, so that refresh can be
 * posted to a handler.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

class RefreshEmptyStateRunnable implements Runnable {
    final QueueDetailFragment fragment;

    RefreshEmptyStateRunnable(QueueDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.showSongInPlaylist();
    }
}
