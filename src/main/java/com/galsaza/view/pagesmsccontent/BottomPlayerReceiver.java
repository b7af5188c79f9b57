/*
 * Updates the bottom player bar from broadcasts, using the now-playing state of the application's
 * selected device. A song-change broadcast rewrites the title and artist and then refreshes the
 * play state and animation. A cover broadcast refreshes the now-playing view. Broadcasts that
 * arrive while no device is selected change nothing.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceState;

final class BottomPlayerReceiver extends BroadcastReceiver {

    final FragPlayBottomActivity activity;

    BottomPlayerReceiver(FragPlayBottomActivity owner) {
        activity = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DeviceItem selectedDevice = WAApplication.instance.selectedDevice;
        if (selectedDevice != null) {
            DeviceState state = selectedDevice.playerStatus;
            String action = intent.getAction();
            // Actions are matched by exact string, so the spaces in the cover action's name are
            // part of the match.
            if (action.equals("action_musicplay_change_song")) {

                activity.titleView.setText(state.currentAlbum.title);
                activity.artistView.setText(state.currentAlbum.artist);

                activity.updatePlayState(state.getPlayStatus());
                activity.refreshAnimation();

            } else if (action.equals("update cover")) {

                activity.refreshNowPlaying();

            }
        }
    }
}
