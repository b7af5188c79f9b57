/*
 * Runs on the fragment's handler thread to deliver a successful playTrackListAt response to the
 * caller's callback.
 */
package com.galsaza.view.pagesmsccontent;

import org.teleal.cling.model.action.ActionInvocation;

class PlaylistResultRunnableThree implements Runnable {
    final PlaylistCallbackWrapperThree wrapper;
    final ActionInvocation result;

    PlaylistResultRunnableThree(PlaylistCallbackWrapperThree playlistCallbackWrapperThree, ActionInvocation response) {
        this.wrapper = playlistCallbackWrapperThree;
        this.result = response;
    }

    @Override
    public void run() {
        // With no caller callback, the response is dropped.
        if (this.wrapper.playlistCallback != null) {
            this.wrapper.playlistCallback.onSuccess(this.result);
        }
    }
}
