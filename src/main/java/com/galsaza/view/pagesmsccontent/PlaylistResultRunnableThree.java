package com.galsaza.view.pagesmsccontent;

import org.teleal.cling.model.a.f;

/**
 * Passes the playTrackListAt success to the caller's callback on the handler thread. Does nothing
 * if that callback is null.
 */
class PlaylistResultRunnableThree implements Runnable {
    final PlaylistCallbackWrapperThree wrapper;
    final f result;

    PlaylistResultRunnableThree(PlaylistCallbackWrapperThree playlistCallbackWrapperThree, f response) {
        this.wrapper = playlistCallbackWrapperThree;
        this.result = response;
    }

    @Override
    public void run() {
        if (this.wrapper.playlistCallback != null) {
            this.wrapper.playlistCallback.onSuccess(this.result);
        }
    }
}
