/*
 * Answer to the device call of a swipe delete. It keeps the owner and row position and posts
 * SelectNextRunnable on success or SelectFailedRunnable on failure to the window handler, so the
 * follow-up runs on the window's thread.
 */
package com.galsaza.view.popup;

import com.galsaza.service.ActionInvocationCallback;

import org.teleal.cling.model.action.ActionInvocation;

class SelectTrackCallback implements ActionInvocationCallback {
    final QueueSwipeCallback owner;
    final int position;

    SelectTrackCallback(QueueSwipeCallback owner, int position) {

        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onFailure(Throwable t) {

        owner.window.handler.post(new SelectFailedRunnable(this));
    }

    @Override
    public void onSuccess(ActionInvocation r) {

        owner.window.handler.post(new SelectNextRunnable(this));
    }
}
