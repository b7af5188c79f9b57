/*
 * Timer task scheduled when a swipe delete starts; it calls showMessageOnUiThread with false, so
 * the wait ends even if the device never answers.
 */
package com.galsaza.view.popup;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

class DeleteTimeoutTask extends TimerTask {
    final QueueSwipeCallback owner;

    DeleteTimeoutTask(QueueSwipeCallback owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        WAApplication.instance.showMessageOnUiThread(owner.window.getActivity(), false, null);
    }
}
