/*
 * Runs on the window handler after the device accepts the track selection of a delete. If the
 * removed row matches the device's current album by creator, album and title, and another row
 * follows it, playback starts with the next row's source type and index position. Deleting the
 * last row therefore starts nothing.
 */
package com.galsaza.view.popup;

import com.galsaza.app.WAApplication;
import com.galsaza.service.PlaybackHelper;
import com.galsaza.utils.OneShotTimer;

class SelectNextRunnable implements Runnable {
    final SelectTrackCallback callback;

    SelectNextRunnable(SelectTrackCallback callback) {

        this.callback = callback;
    }

    @Override
    public void run() {
        // the removed track is the one playing: go on with the following one
        if (WAApplication.instance.selectedDevice.playerStatus.currentAlbum.creator.equals(callback.owner.window.queue.get(callback.position).creator)
                && WAApplication.instance.selectedDevice.playerStatus.currentAlbum.album.equals(callback.owner.window.queue.get(callback.position).album)
                && WAApplication.instance.selectedDevice.playerStatus.currentAlbum.title.equals(callback.owner.window.queue.get(callback.position).title)
                && callback.position + 1 < callback.owner.window.queue.size())
            PlaybackHelper.playQueueIndex(callback.owner.window.queue.get(callback.position + 1).sourceType, callback.position);

        // Scheduled whether or not playback changed. The row stays in queue until
        // DeleteSuccessRunnable removes it, which the lookups above rely on.
        OneShotTimer.schedule(new HideAfterSelectTask(this), 3000);
    }
}
