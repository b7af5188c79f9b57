/*
 * Runs on the fragment's handler thread and delivers a playTrackListFrom failure to the caller's
 * callback.
 */
package com.galsaza.view.pagesmsccontent;

class PlaylistErrorRunnableTwo implements Runnable {
    final PlaylistCallbackWrapperTwo wrapper;
    final Throwable throwable;

    PlaylistErrorRunnableTwo(PlaylistCallbackWrapperTwo playlistCallbackWrapperTwo, Throwable throwable) {
        this.wrapper = playlistCallbackWrapperTwo;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        // The stack trace is printed only when a caller callback exists to receive it.
        if (this.wrapper.playlistCallback != null) {
            this.throwable.printStackTrace();
            this.wrapper.playlistCallback.onFailure(this.throwable);
        }
    }
}
