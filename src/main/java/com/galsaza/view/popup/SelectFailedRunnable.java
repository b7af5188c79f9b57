/*
 * Posted when the device rejects the track selection of a delete. It ends the wait message and
 * shows the delete-failed text, leaving the local queue and list unchanged.
 */
package com.galsaza.view.popup;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;

class SelectFailedRunnable implements Runnable {
    final SelectTrackCallback callback;

    SelectFailedRunnable(SelectTrackCallback callback) {

        this.callback = callback;
    }

    @Override
    public void run() {
        WAApplication.instance.showMessageOnUiThread(callback.owner.window.getActivity(), false, null);
        WAApplication.instance.showMessage(callback.owner.window.getActivity(), true, callback.owner.window.getString(R.string.txt_msg_delete_song_failed));
    }
}
