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

    PlayButtonClickListener(DeviceChooserFragment paramDeviceChooserFragment) {
        fragment = paramDeviceChooserFragment;
    }

    @Override
    public void onClick(View paramView) {
        DeviceItem localDeviceItem = WAApplication.instance.selectedDevice;
        if (localDeviceItem == null) {
            WAApplication.instance.showMessage(
                    fragment.getActivity(), true,
                    fragment.getString(R.string.choose_device_for_playing));
        } else {
            MusicContentPagersActivity localMusicContentPagersActivity = (MusicContentPagersActivity) fragment
                    .getActivity();
            boolean isPlaying = localDeviceItem.playerStatus.isPlaying();
            // A playing device opens the right menu with the player panel expanded; otherwise the
            // left menu opens and the panel is left as it is.
            if (isPlaying) {
                localMusicContentPagersActivity.showRightMenu(true);
                localMusicContentPagersActivity.setPlayerPanelExpanded(true);
            } else {
                localMusicContentPagersActivity.showLeftMenu(true);
            }
        }
    }
}
