/*
 * Swipe-list callback for the queue window. A click plays the row; a delete asks the device to
 * select the track and waits for SelectTrackCallback.
 */
package com.galsaza.view.popup;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.service.PlaybackHelper;
import com.galsaza.utils.OneShotTimer;

class QueueSwipeCallback implements SwipeCallback {
    final CurrentQueueWindow window;

    QueueSwipeCallback(CurrentQueueWindow window) {
        this.window = window;
    }

    @Override
    public void onItemDeleted(int position) {

        WAApplication.instance.showMessageOnUiThread(window.getActivity(), true, window.getString(R.string.pleasewait));
        // DeleteTimeoutTask ends the wait if nothing else has done so within the 6000 delay.
        OneShotTimer.schedule(new DeleteTimeoutTask(this), 6000);

        // Both arguments get position + 1, so row 0 is sent as 1.
        PlaybackHelper.selectTrack(position + 1, position + 1, new SelectTrackCallback(this, position));
    }

    @Override
    public void onItemClicked(int position) {
        window.playItem(position);
    }
}
