/*
 * Enables or disables the owning fragment's play and preset buttons together and gives the preset
 * button a matching background. It then refreshes the play button: it shows the selected device's
 * play status when showSongInPlaylist is true, and shows STOPPED otherwise.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;

class PlayerStateRunnable implements Runnable{
   final TtpodSingerFragment owner;
   final boolean enabled;

   PlayerStateRunnable(TtpodSingerFragment frag, boolean enabled){
       owner = frag;
       this.enabled = enabled;
   }

   @Override
   public void run() {
       if (enabled) {
           owner.playButton.setEnabled(true);
           owner.presetButton.setEnabled(true);
           owner.presetButton.setBackgroundResource(R.drawable.icon_msc_preset_f);
       } else {
           owner.playButton.setEnabled(false);
           owner.presetButton.setEnabled(false);
           owner.presetButton.setBackgroundResource(R.drawable.icon_msc_preset_p);
       }

       if (owner.showSongInPlaylist()) {
           owner.updatePlayButton(WAApplication.instance.selectedDevice.playerStatus.getPlayStatus());
       } else {
           owner.updatePlayButton("STOPPED");
       }
   }
}
