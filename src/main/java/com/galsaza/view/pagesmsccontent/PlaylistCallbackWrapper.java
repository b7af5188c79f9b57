/*
 * Relays a playTrackList outcome from PlaybackHelper onto the fragment's handler, where
 * PlaylistResultRunnable or PlaylistErrorRunnable passes it to the caller's callback.
 */
package com.galsaza.view.pagesmsccontent;

import org.teleal.cling.model.action.ActionInvocation;

import com.galsaza.service.ActionCallback;
import com.galsaza.service.ActionInvocationCallback;

class PlaylistCallbackWrapper implements ActionInvocationCallback {
    final ListBaseFragment fragment;
    final ActionCallback playlistCallback;

    PlaylistCallbackWrapper(ListBaseFragment listBaseFragment, ActionCallback actionCallback) {
        this.fragment = listBaseFragment;
        this.playlistCallback = actionCallback;
    }

    @Override
    public void onFailure(Throwable throwable) {
        if (this.fragment.handler != null) {
            // Clearing every pending handler task first also drops the 5000 ms HideLoadingRunnable
            // from showWaiting. With no handler, the outcome never reaches the caller.
            this.fragment.handler.removeCallbacksAndMessages(null);
            this.fragment.handler.post(new PlaylistErrorRunnable(this, throwable));
        }
    }

    @Override
    public void onSuccess(ActionInvocation response) {
        if (this.fragment.handler != null) {
            this.fragment.handler.removeCallbacksAndMessages(null);
            this.fragment.handler.post(new PlaylistResultRunnable(this, response));
        }
    }
}
