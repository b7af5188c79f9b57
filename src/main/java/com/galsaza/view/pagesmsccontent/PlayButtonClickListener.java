package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;

/**
 * Opens a side menu for the selected device, or asks the user to choose one first.
 */
final class PlayButtonClickListener implements View.OnClickListener {

    final DeviceChooserFragment fragment;

    PlayButtonClickListener(DeviceChooserFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View view) {
        DeviceItem device = WAApplication.instance.selectedDevice;
        if (device == null) {
            WAApplication.instance.showMessage(
                    fragment.getActivity(), true,
                    fragment.getString(R.string.choose_device_for_playing));
        } else {
            MusicContentPagersActivity activity = (MusicContentPagersActivity) fragment
                    .getActivity();
            boolean isPlaying = device.playerStatus.isPlaying();
            // A playing device opens the right menu with the player panel expanded; otherwise the
            // left menu opens and the panel is left as it is.
            if (isPlaying) {
                activity.showRightMenu(true);
                activity.setPlayerPanelExpanded(true);
            } else {
                activity.showLeftMenu(true);
            }
        }
    }
}
