/*
 * One click handler for the owner's play button, album cover and footer. Subclasses supply
 * onPlayClicked and onFooterClicked, which are reached through the owner's clickListener. Nothing
 * happens while no device is selected.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceState;

abstract class PlayControlClickListener implements View.OnClickListener {

    final BasePlayerFragment owner;


    PlayControlClickListener(BasePlayerFragment owner) {
        super();
        this.owner = owner;
    }

    public abstract void onPlayClicked(View v);

    public abstract void onFooterClicked(View v);

    @Override
    public void onClick(View v) {
        DeviceItem selectedDevice = WAApplication.instance.selectedDevice;
        if (selectedDevice == null) return;

        DeviceState playerStaus = selectedDevice.playerStatus;

        if (v == owner.playButton) {
            // The status must not be null, or equals throws.
            String playStaus = playerStaus.getPlayStatus();

            String toSet = playStaus;

            // STOPPED and PAUSED_PLAYBACK send play and become PLAYING, and PLAYING sends pause
            // and becomes PAUSED_PLAYBACK. Any other status is written back unchanged and no
            // command is sent.
            if (playStaus.equals("STOPPED")) {
                WAApplication.instance.getServiceListener().play();
                toSet = "PLAYING";
            } else if (playStaus.equals("PLAYING")) {
                WAApplication.instance.getServiceListener().pause();
                toSet = "PAUSED_PLAYBACK";
            } else if (playStaus.equals("PAUSED_PLAYBACK")) {
                WAApplication.instance.getServiceListener().play();
                toSet = "PLAYING";
            }

            // The new status is stored and drawn at once, without waiting for the device to report
            // it.
            playerStaus.setPlayStatus(toSet);

            owner.updatePlayButton(toSet);

            if (owner.clickListener != null) {
                owner.clickListener.onPlayClicked(v);
            }
        } else if (v == owner.albumCover) {
            // A cover click reports onPlayClicked and then clicks the footer. If this listener is
            // also registered on the footer, that click runs the footer branch.
            if (owner.clickListener != null) {
                owner.clickListener.onPlayClicked(v);
                owner.footer.performClick();
            }
        } else if (v == owner.footer) {
            if (owner.clickListener != null) {
                owner.clickListener.onFooterClicked(v);
            }
        }
    }

}
