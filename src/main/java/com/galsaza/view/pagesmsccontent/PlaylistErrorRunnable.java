/*
 * Runs on the fragment's handler thread and hands a playTrackList failure to the caller's
 * callback.
 */
package com.galsaza.view.pagesmsccontent;

class PlaylistErrorRunnable implements Runnable {
    final PlaylistCallbackWrapper wrapper;
    final Throwable throwable;

    PlaylistErrorRunnable(PlaylistCallbackWrapper playlistCallbackWrapper, Throwable throwable) {
        this.wrapper = playlistCallbackWrapper;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        // With no caller callback, the failure is discarded without its stack trace being printed.
        if (this.wrapper.playlistCallback != null) {
            this.throwable.printStackTrace();
            this.wrapper.playlistCallback.onFailure(this.throwable);
        }
    }
}
