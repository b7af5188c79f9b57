/*
 * Toggles playback on all known devices at once from a play-all button. The shared playback state
 * sets the direction. If it reports playing, each device with a UPnP controller is paused,
 * otherwise played, and its local status string is set to match. The button and the shared state
 * are updated afterwards, so the next click goes the other way.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.menu2.MenuManager;
import com.galsaza.service.DlnaProviderRegistry;
import com.galsaza.service.SlaveDeviceRegistry;
import com.galsaza.service.UpnpPlayController;

final class PlayPauseClickListener implements View.OnClickListener {

    final DeviceChooserFragment fragment;

    PlayPauseClickListener(DeviceChooserFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        boolean playing = MenuManager.getInstance().getPlaybackState().isPlaying();
        DeviceItem[] devices = null;
        // Offline mode targets only master devices, while online mode targets every device in the
        // slave registry.
        if (WAApplication.instance.offlineMode) {
            devices = SlaveDeviceRegistry.getInstance().getMasterDevices()
                    .toArray(new DeviceItem[0]);
        } else {
            devices = SlaveDeviceRegistry.getInstance().copyAllDevices()
                    .toArray(new DeviceItem[0]);
        }
        if (devices != null) {
            int i = 0;
            int j = devices.length;
            while (i < j) {
                DeviceItem entry = devices[i];
                if (entry != null) {
                    String uuid = entry.uuid;
                    UpnpPlayController controller = DlnaProviderRegistry
                            .getInstance().get(uuid);
                    // Devices with no registered controller are skipped and keep their old status.
                    if (controller != null) {
                        if (playing) {
                            controller.pause();
                            entry.playerStatus.setPlayStatus("PAUSED_PLAYBACK");
                        } else {
                            controller.play();
                            entry.playerStatus.setPlayStatus("PLAYING");
                        }
                    }
                }
                i++;
            }
        }

        // The button gets the state read before the loop, not the new one.
        fragment.setPlayAllButton(playing);
        MenuManager.getInstance().getPlaybackState().setPlaying(!playing);
    }
}
