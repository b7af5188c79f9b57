/*
 * Runs on the window handler with a browse result and replaces the window's queue with its tracks,
 * tagging each track with the result's name as its source type. It then rebuilds the list and
 * selects the row whose playUri matches the device's source hint.
 */
package com.galsaza.view.popup;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;

import org.teleal.cling.support.c.a.b.a.c;

import java.util.ArrayList;

class UpdateQueueRunnable implements Runnable {

    final BrowseResultCallback callback;
    final c result;

    UpdateQueueRunnable(BrowseResultCallback callback, c _result) {
        this.callback = callback;
        this.result = _result;
    }

    @Override
    public void run() {
        // A null result, or one without tracks, returns early and leaves the list as refresh left
        // it: empty.
        if (result == null)
            return;

        String tag = result.name;

        if (result.tracks.size() > 0) {
            if (callback.window.queue != null) {
                callback.window.queue.clear();
            } else {
                callback.window.queue = new ArrayList<AlbumInfo>();
            }
            for (int i = 0; i < result.tracks.size(); i++) {
                AlbumInfo item = result.tracks.get(i);
                // sourceType is passed to playQueueIndex later, when the row is played.
                item.sourceType = result.name;
                callback.window.queue.add(item);
            }

            if (callback.window.queue.size() <= 0)
                callback.window.emptyView.setVisibility(View.VISIBLE);
            else
                callback.window.emptyView.setVisibility(View.GONE);

            callback.window.listView.setAdapter(callback.window.createAdapter());

            // selectedDevice must be non-null here. indexOf returns 0 when nothing matches, so the
            // first row is then selected.
            callback.window.listView.setSelection(callback.window.indexOf(WAApplication.instance.selectedDevice.playerStatus.getSourceHint()));
        }
    }
}
