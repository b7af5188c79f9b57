/*
 * Runs on the fragment's handler thread to deliver a successful playTrackList response to the
 * caller's callback.
 */
package com.galsaza.view.pagesmsccontent;

import org.teleal.cling.model.action.ActionInvocation;

class PlaylistResultRunnable implements Runnable {
    final PlaylistCallbackWrapper wrapper;
    final ActionInvocation result;

    PlaylistResultRunnable(PlaylistCallbackWrapper playlistCallbackWrapper, ActionInvocation response) {
        this.wrapper = playlistCallbackWrapper;
        this.result = response;
    }

    @Override
    public void run() {
        // A null callback means the response is ignored.
        if (this.wrapper.playlistCallback != null) {
            this.wrapper.playlistCallback.onSuccess(this.result);
        }
    }
}
