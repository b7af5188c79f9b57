/*
 * Runs on the fragment's handler thread and delivers a playTrackListAt failure to the caller's
 * callback.
 */
package com.galsaza.view.pagesmsccontent;

class PlaylistErrorRunnableThree implements Runnable {
    final PlaylistCallbackWrapperThree wrapper;
    final Throwable throwable;

    PlaylistErrorRunnableThree(PlaylistCallbackWrapperThree playlistCallbackWrapperThree, Throwable throwable) {
        this.wrapper = playlistCallbackWrapperThree;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        // A null caller callback drops the failure entirely, and nothing is printed.
        if (this.wrapper.playlistCallback != null) {
            this.throwable.printStackTrace();
            this.wrapper.playlistCallback.onFailure(this.throwable);
        }
    }
}
