/*
 * Runs on the fragment's handler thread to deliver a successful playTrackListFrom response to the
 * caller's callback.
 */
package com.galsaza.view.pagesmsccontent;

import org.teleal.cling.model.action.ActionInvocation;

class PlaylistResultRunnableTwo implements Runnable {
    final PlaylistCallbackWrapperTwo wrapper;
    final ActionInvocation result;

    PlaylistResultRunnableTwo(PlaylistCallbackWrapperTwo playlistCallbackWrapperTwo, ActionInvocation response) {
        this.wrapper = playlistCallbackWrapperTwo;
        this.result = response;
    }

    @Override
    public void run() {
        // The response is dropped when the caller passed no callback.
        if (this.wrapper.playlistCallback != null) {
            this.wrapper.playlistCallback.onSuccess(this.result);
        }
    }
}
