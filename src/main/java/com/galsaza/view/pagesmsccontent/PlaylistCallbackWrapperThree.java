/*
 * Relays a playTrackListAt outcome from PlaybackHelper onto the fragment's handler, where
 * PlaylistResultRunnableThree or PlaylistErrorRunnableThree hands it to the caller's callback.
 */
package com.galsaza.view.pagesmsccontent;

import org.teleal.cling.model.action.ActionInvocation;

import com.galsaza.service.ActionCallback;
import com.galsaza.service.ActionInvocationCallback;

class PlaylistCallbackWrapperThree implements ActionInvocationCallback {
    final ListBaseFragment fragment;
    final ActionCallback playlistCallback;

    PlaylistCallbackWrapperThree(ListBaseFragment listBaseFragment, ActionCallback actionCallback) {
        this.fragment = listBaseFragment;
        this.playlistCallback = actionCallback;
    }

    @Override
    public void onFailure(Throwable throwable) {
        if (this.fragment.handler != null) {
            // All pending tasks on the handler go first, including a waiting-message timeout from
            // showWaiting. A null handler means the caller hears nothing.
            this.fragment.handler.removeCallbacksAndMessages(null);
            this.fragment.handler.post(new PlaylistErrorRunnableThree(this, throwable));
        }
    }

    @Override
    public void onSuccess(ActionInvocation response) {
        if (this.fragment.handler != null) {
            this.fragment.handler.removeCallbacksAndMessages(null);
            this.fragment.handler.post(new PlaylistResultRunnableThree(this, response));
        }
    }
}
